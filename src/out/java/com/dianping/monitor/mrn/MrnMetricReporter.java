/*
 * Wraps one DefaultMetricRecorder and forwards every recording, tagging, flush and send call to
 * it, so callers use a single object as both MetricRecorder and MetricSender. The constructor
 * picks the metrics sink from MonitorConfig.isBatchMetricEnabled(): with batching on it is the
 * shared MrnMetrics instance, and otherwise it is DefaultMetrics with six device and MRN tags
 * attached to this recorder. Recorder methods that return MetricRecorder return this wrapper, not
 * the delegate, so chained calls stay on it. Each method first asks PatchProxy whether a patch
 * exists and, if so, runs that instead of its own body.
 */
package com.dianping.monitor.mrn;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dianping.monitor.MonitorConfig;
import com.dianping.monitor.MonitorUtils;
import com.dianping.monitor.impl.DefaultMetricRecorder;
import com.dianping.monitor.impl.DefaultMetrics;
import com.dianping.monitor.impl.MetricRecorder;
import com.dianping.monitor.impl.MetricSender;
import com.dianping.monitor.metric.MetricCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class MrnMetricReporter implements MetricRecorder, MetricSender {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Sole delegate, assigned only in the constructor and read by every other method.
     */
    private DefaultMetricRecorder reporter;

    public MrnMetricReporter(int i, Context context, String name, String mrnVersion, String env) {
        Object[] args = {i, context, name, mrnVersion, env};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch handles construction the method returns here, so this body does not build
        // the delegate below.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "02aa8b0fcd5d86e0153ad1fc24fc5150", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "02aa8b0fcd5d86e0153ad1fc24fc5150");
            return;
        }
        // The shared MRN metrics carry the common tags themselves; otherwise they are added per recorder.
        this.reporter = new DefaultMetricRecorder(i, context, name, MonitorConfig.isBatchMetricEnabled() ? MrnMetrics.getInstance(context, mrnVersion, env) : DefaultMetrics.getInstance(context));
        // Tags go through this class's own addTag, which forwards to reporter, so this block must
        // stay after the assignment above.
        if (!MonitorConfig.isBatchMetricEnabled()) {
            addTag("platform", MonitorUtils.getPlatform());
            addTag("app_version", MonitorUtils.getAppVersion(context));
            addTag("system_version", MonitorUtils.getSystemVersion());
            addTag("model", MonitorUtils.getModel());
            // Only the two caller-supplied strings pass through MonitorUtils.normalize; the four
            // device values are added as MonitorUtils returns them.
            addTag("mrn_version", MonitorUtils.normalize(mrnVersion));
            addTag("env", MonitorUtils.normalize(env));
        }
    }

    @Override
    public final MetricRecorder recordValueList(String name, List<Float> list) {
        Object[] args = {name, list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "327c19f24952724b78b0835ba47ca940", 5188146770730811392L)) {
            return (MetricRecorder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "327c19f24952724b78b0835ba47ca940");
        }
        this.reporter.recordValueList(name, list);
        return this;
    }

    @Override
    public final MetricRecorder addTag(String key, String value) {
        Object[] args = {key, value};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "345709bd6dcdf9341aa1854d99196d56", 5188146770730811392L)) {
            return (MetricRecorder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "345709bd6dcdf9341aa1854d99196d56");
        }
        this.reporter.addTag(key, value);
        return this;
    }

    @Override
    public final MetricRecorder setTag(String tag) {
        Object[] args = {tag};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7ffea64521d811d8de36791d252e51d1", 5188146770730811392L)) {
            return (MetricRecorder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7ffea64521d811d8de36791d252e51d1");
        }
        this.reporter.setTag(tag);
        return this;
    }

    @Override
    public final void flush() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "781a538f0d4155a2cb52f4503a7cfa1e", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "781a538f0d4155a2cb52f4503a7cfa1e");
            return;
        }
        this.reporter.flush();
    }

    @Override
    public final void send(MetricCallback callback) {
        Object[] args = {callback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "11ebfc33af306886669ec60b396a7912", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "11ebfc33af306886669ec60b396a7912");
            return;
        }
        this.reporter.send(callback);
    }

    @Override
    public final void send(int i, MetricCallback callback) {
        Object[] args = {i, callback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "388efe17b8d76718c879eeb1094fd6fe", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "388efe17b8d76718c879eeb1094fd6fe");
            return;
        }
        this.reporter.send(i, callback);
    }

    @Override
    public final void send(@NonNull Object target, MetricCallback callback) {
        Object[] args = {target, callback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1467c2cd8a2caaec92c64d155c6b0cbe", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1467c2cd8a2caaec92c64d155c6b0cbe");
            return;
        }
        this.reporter.send(target, callback);
    }

    @Override
    public final void recordValues(String name, Float... values) {
        Object[] args = {name, values};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ca0ffdb120faebf00eda1d0e14d650a0", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ca0ffdb120faebf00eda1d0e14d650a0");
            return;
        }
        this.reporter.recordValues(name, values);
    }

    @Override
    public final void recordMaxima(String name, Float... values) {
        Object[] args = {name, values};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5340c5621928a715efb92c7ab168b89e", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5340c5621928a715efb92c7ab168b89e");
            return;
        }
        this.reporter.recordMaxima(name, values);
    }

    @Override
    public final void recordSums(String name, Float... values) {
        Object[] args = {name, values};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6efd37020233d1699e392deb66815789", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6efd37020233d1699e392deb66815789");
            return;
        }
        this.reporter.recordSums(name, values);
    }
}
