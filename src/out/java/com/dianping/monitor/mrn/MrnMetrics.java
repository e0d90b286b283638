/*
 * Batch sink for MRN metrics with one shared instance. getInstance builds that instance lazily
 * under double-checked locking. The constructor collects six common tag values, creates a
 * MetricCollector sized by MonitorConfig's batch size and interval with this object as its
 * callback, and registers with MetricRegistry. Items added here go into that collector. As
 * MetricHandler, this class builds the upload URL and encodes batches together with the common
 * tags.
 */
package com.dianping.monitor.mrn;

import android.content.Context;
import android.net.Uri;

import com.dianping.monitor.MonitorConfig;
import com.dianping.monitor.MonitorUtils;
import com.dianping.monitor.impl.BaseMonitor;
import com.dianping.monitor.impl.ServerConfig;
import com.dianping.monitor.metric.MetricCallback;
import com.dianping.monitor.metric.MetricCollector;
import com.dianping.monitor.metric.MetricEncoder;
import com.dianping.monitor.metric.MetricHandler;
import com.dianping.monitor.metric.MetricItem;
import com.dianping.monitor.metric.MetricRegistry;
import com.dianping.networklog.LogWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class MrnMetrics implements MetricCollector.Callback, MetricHandler {
    public static ChangeQuickRedirect patchRedirect = null;
    /**
     * Copied from BaseMonitor.DEBUG once, when the class initializes; later changes to DEBUG are
     * not seen here.
     */
    public static boolean debugEnabled = BaseMonitor.DEBUG;
    /**
     * Volatile, so a thread that sees a non-null instance outside the lock also sees the fields
     * the constructor set.
     */
    private static volatile MrnMetrics instance = null;
    private static final String[] logTags = new String[]{"mrnmetrics"};
    private static final String TAG = "CatMetric/Mrn";
    private static final int VERSION = 1;
    private MetricCollector collector;
    /**
     * Values only, without keys, in the fixed order platform, app version, system version, model,
     * MRN version, env; this list is what MetricEncoder receives with every batch.
     */
    private List<String> commonTags;

    /**
     * The arguments matter only on the call that creates the instance: a later call with a
     * different env or mrnVersion gets back the first instance and its original tags.
     */
    public static MrnMetrics getInstance(Context context, String mrnVersion, String env) {
        Object[] args = {context, mrnVersion, env};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "027c33a7f7613b99d2311deca9678231", 5188146770730811392L)) {
            return (MrnMetrics) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "027c33a7f7613b99d2311deca9678231");
        }
        if (instance == null) {
            synchronized (MrnMetrics.class) {
                if (instance == null) {
                    MrnMetrics mrnMetrics = new MrnMetrics(context, mrnVersion, env);
                    instance = mrnMetrics;
                    // The one-time flush runs only when the instance is created, while still
                    // holding the class lock.
                    mrnMetrics.flush();
                }
            }
        }
        return instance;
    }

    public MrnMetrics(Context context, String mrnVersion, String env) {
        Object[] args = {context, mrnVersion, env};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "be5affedac815d546f71efedc1850cc2", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "be5affedac815d546f71efedc1850cc2");
            return;
        }
        this.commonTags = new ArrayList<>();
        this.commonTags.add(MonitorUtils.getPlatform());
        this.commonTags.add(MonitorUtils.getAppVersion(context));
        this.commonTags.add(MonitorUtils.getSystemVersion());
        this.commonTags.add(MonitorUtils.getModel());
        this.commonTags.add(MonitorUtils.normalize(mrnVersion));
        this.commonTags.add(MonitorUtils.normalize(env));
        // Batch size and interval are read once here, so later MonitorConfig changes do not reach
        // this collector.
        int k = MonitorConfig.getMetricBatchSize();
        long l = MonitorConfig.getMetricInterval();
        this.collector = new MetricCollector(this, k, l);
        // Registration happens on every construction, including direct use of the public
        // constructor, not only through getInstance.
        MetricRegistry.getInstance().register(this);
    }

    private void flush() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "09782556640ae7faf3bc76c534e1c899", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "09782556640ae7faf3bc76c534e1c899");
            return;
        }
        // Only getInstance calls this, right after creation.
        this.collector.flush();
    }

    @Override
    public final int getCount(String key) {
        Object[] args = new Object[]{key};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "59223d657ac39c9f6752c62e0a08e8eb", 5188146770730811392L)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "59223d657ac39c9f6752c62e0a08e8eb")).intValue();
        }
        return this.collector.getCount(key);
    }

    @Override
    public final void add(MetricItem item) {
        Object[] args = new Object[]{item};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ed6fc7dd2a0775242502dffa2c0759cf", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ed6fc7dd2a0775242502dffa2c0759cf");
            return;
        }
        // Both add overloads hand the item, and the optional callback, to the collector that was
        // built with the configured batch size and interval.
        this.collector.add(item);
    }

    @Override
    public final void add(MetricItem item, MetricCallback callback) {
        Object[] args = new Object[]{item, callback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1866e07f9dd6f1cfa40fdefa0b51c93a", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1866e07f9dd6f1cfa40fdefa0b51c93a");
            return;
        }
        this.collector.add(item, callback);
    }

    @Override
    public final String buildUrl(String p, String unionId, String url) {
        Object[] args = new Object[]{p, unionId, url};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b75d6080e81305b1eac05ecea34d8337", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b75d6080e81305b1eac05ecea34d8337");
        }
        Uri.Builder buildUpon;
        if (url == null) {
            buildUpon = Uri.parse(ServerConfig.getMetricUrl()).buildUpon();
            buildUpon.appendQueryParameter("v", "1");
        } else {
            buildUpon = Uri.parse(url).buildUpon();
        }
        buildUpon.appendQueryParameter("p", p);
        if (unionId != null) {
            buildUpon.appendQueryParameter("unionId", unionId);
        }
        return buildUpon.toString();
    }

    @Override
    public final String encode(List<MetricItem> items) {
        Object[] args = new Object[]{items};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f7e3894459b201157e22be9312e31260", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f7e3894459b201157e22be9312e31260");
        }
        // The exact string that is returned is also written to LogWriter under the mrnmetrics tag,
        // so the log holds the same text the caller gets.
        String content = MetricEncoder.encode(this.commonTags, items);
        LogWriter.write(content, 5, logTags);
        return content;
    }

    @Override
    public final void report() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "86ef4fbd4139af2da6ed171259b0e593", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "86ef4fbd4139af2da6ed171259b0e593");
            return;
        }
        // Delegates the report step to the collector.
        this.collector.report();
    }
}
