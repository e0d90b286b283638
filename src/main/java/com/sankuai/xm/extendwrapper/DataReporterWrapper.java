/*
 * Routes monitoring calls (CatEvent reports, tracked events, metrics and spans) to a replaceable
 * static Monitor target installed by WrapperInitializer. Each method gives a Robust patch first
 * chance, then reads target once. If target is null it drops the call with a log line; otherwise
 * any Throwable from the target is logged and swallowed. Event and metric parameter maps are
 * copied and stamped with a fixed serviceid entry by withServiceId before they reach the target,
 * while reports and spans pass through unchanged.
 */
package com.sankuai.xm.extendwrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.extend.Monitor;
import com.sankuai.xm.log.LogUtils2;
import com.sankuai.xm.monitor.cat.CatEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * 告警与数据统计上报类代理类
 * Robust替换代码时Hack对象
 */
public final class DataReporterWrapper implements Monitor {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "DataReporterWrapper";

    /**
     * The real monitor every method delegates to; volatile so a target set by installTargets on
     * one thread is visible to reporting threads.
     */
    public static volatile Monitor target;

    /**
     * Holder is initialized only on first access, so INSTANCE is created lazily, and JVM class
     * initialization guarantees a single instance without explicit locking. StatsReporter is a
     * second name for the same object.
     */
    public static final class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final DataReporterWrapper INSTANCE = new DataReporterWrapper();
        public static final DataReporterWrapper StatsReporter = INSTANCE;
    }

    public static DataReporterWrapper getInstance() {
        return Holder.INSTANCE;
    }

    private Monitor getTarget() {
        return target;
    }

    /**
     * Private, so Holder.INSTANCE is the only instance.
     */
    private DataReporterWrapper() {
        //Nothing to do
    }

    @Override
    public final void report(CatEvent catEvent) {
        Object[] args = {catEvent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2a71eb788b1d48fd83d904886a27236e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "2a71eb788b1d48fd83d904886a27236e");
            return;
        }
        try {
            Monitor target = getTarget();
            if (target == null) {
                LogUtils2.logMessage("DataReportCatWrapper::report sTarget null");
                return;
            }
            target.report(catEvent);
        } catch (Throwable e) {
            LogUtils2.logException(e, TAG);
        }
    }

    @Override
    public final void trackEvent(String key, Map<String, Object> params) {
        Object[] args = {key, params};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "17b1908d686845807e6dd8207206ff9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "17b1908d686845807e6dd8207206ff9a");
            return;
        }
        try {
            Monitor target = getTarget();
            if (target == null) {
                LogUtils2.logMessage("DataReportCatWrapper::report sTarget null");
                return;
            }
            // The target receives a copy of params with serviceid added, never the caller's map
            // itself.
            target.trackEvent(key, withServiceId(params));
        } catch (Throwable e) {
            LogUtils2.logException(e, TAG);
        }
    }

    @Override
    public final void trackMetrics(String key, Map<String, Object> params) {
        Object[] args = {key, params};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "37766ede158c50202847873b968243b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "37766ede158c50202847873b968243b8");
            return;
        }
        try {
            Monitor target = getTarget();
            if (target == null) {
                LogUtils2.logMessage("DataReportCatWrapper::report sTarget null");
                return;
            }
            target.trackMetrics(key, withServiceId(params));
        } catch (Throwable e) {
            LogUtils2.logException(e, TAG);
        }
    }

    @Override
    public final void recordSpan(long duration, long apm) {
        Object[] args = {duration, apm};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ea5156d75a587eccaa13fa7927f8e761", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ea5156d75a587eccaa13fa7927f8e761");
            return;
        }
        try {
            Monitor target = getTarget();
            if (target == null) {
                LogUtils2.logMessage("DataReportCatWrapper::report sTarget null");
                return;
            }
            // Duration and apm are passed to the target unchanged, with no serviceid stamping.
            target.recordSpan(duration, apm);
        } catch (Throwable e) {
            LogUtils2.logException(e, TAG);
        }

    }

    /**
     * Copies metrics into a new HashMap (null gives an empty one), then puts serviceid "4",
     * overwriting any value the caller supplied. So {"a"=1, "serviceid"="9"} becomes {"a"=1,
     * "serviceid"="4"}, and null becomes {"serviceid"="4"}. The caller's map is left unmodified.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> withServiceId(Map<String, Object> metrics) {
        Object[] args = {metrics};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "f1ff3f8249f5438e03bb261b9b3b43ae", 4611686018427387904L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(args, null, redirect, true, "f1ff3f8249f5438e03bb261b9b3b43ae");
        }
        Map<String, Object> data = new HashMap<>();
        if (metrics != null) {
            data.putAll(metrics);
        }
        data.put("serviceid", "4");
        return data;
    }
}
