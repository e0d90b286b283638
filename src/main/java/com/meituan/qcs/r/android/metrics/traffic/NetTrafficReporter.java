/*
 * Sets up network-traffic monitoring for the app and decides how recorded traffic is grouped and
 * reported. start builds a MonitorConfig2 with a short and a long interval, sets reportSummary as
 * its listener and createPattern as its parentGenerator, and passes the config to
 * NetTrafficManager only when the remote config allows it. createPattern reads
 * netTrafficReportLevel each time it is called, so that remote value decides which of its three
 * grouping levels are enabled. reportSummary converts a DailyTraffic to JSON and logs it through
 * Carrier.
 */
package com.meituan.qcs.r.android.metrics.traffic;

import android.app.Application;
import android.text.TextUtils;

import com.meituan.qcs.android.perf.nettraffic.MonitorConfig2;
import com.meituan.qcs.android.perf.nettraffic.NetTrafficManager;
import com.meituan.qcs.android.perf.nettraffic.TrafficNode;
import com.meituan.qcs.android.perf.nettraffic.bean.DailyTraffic;
import com.meituan.qcs.android.perf.nettraffic.bean.TrafficGroup;
import com.meituan.qcs.android.perf.nettraffic.pattern.HostKeyGenerator;
import com.meituan.qcs.android.perf.nettraffic.pattern.PathKeyGenerator;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;

public final class NetTrafficReporter {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Category and sub-category passed to Carrier.logEvent with each logged summary.
     */
    private static final String PERFORMANCE_CATEGORY = "performance";
    private static final String TRAFFIC_CATEGORY = "net-traffic";
    private static final long SHORT_INTERVAL = 3 * 60;         //3分钟
    private static final long LONG_INTERVAL = 6 * 60 * 60;     //6小时

    public static void start(Application context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If a PatchProxy redirect is installed and supports this method, the call is dispatched
        // through it and the body below is skipped; each method in these files begins with the
        // same guard.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b4cdd4eb0b3f6f5251e30932da3cdfee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b4cdd4eb0b3f6f5251e30932da3cdfee");
            return;
        }
        MonitorConfig2 config = new MonitorConfig2();
        config.setIntervalSeconds(SHORT_INTERVAL);
        config.setMaxIntervalSeconds(LONG_INTERVAL);
        // reportSummary returns true only when it has logged the summary.
        config.listener = NetTrafficReporter::reportSummary;
        // The config is built disabled, and monitoring only starts when the remote
        // enableNetTraffic switch is on; otherwise nothing is collected.
        config.enabled = false;
        config.parentGenerator = NetTrafficReporter::createPattern;
        // enableNetTraffic is read once, when start runs.
        if (HornConfigFetcher.getInstance().getConfig().enableNetTraffic) {
            NetTrafficManager.getInstance().start(context, config);
        }
    }

    /**
     * Summaries shorter than 600 seconds are not logged, so a timeLength of 599 returns false and
     * 600 goes on to JSON conversion; if toJson throws, the stack trace is printed, trafficJson
     * stays null and the result is false.
     */
    private static boolean reportSummary(DailyTraffic summary) {
        Object[] objArr = {summary};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2a927c1d84f462c21f05a9abf852d7db", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2a927c1d84f462c21f05a9abf852d7db");
        }
        if (summary.timeLength < 10 * 60) //小于600秒
            return false;
        String trafficJson = null;
        try {
            trafficJson = summary.toJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (null != trafficJson) {
            Carrier.logEvent(PERFORMANCE_CATEGORY, TRAFFIC_CATEGORY, trafficJson);
            return true;
        } else
            return false;
    }

    /**
     * Builds the TrafficGroup for a level, keyed by node.getKey(): level 1 uses PathKeyGenerator
     * and is enabled when netTrafficReportLevel is at least 3, level 2 uses HostKeyGenerator and
     * needs at least 2, level 3 uses classifySource and needs any positive value. For example, a
     * report level of 2 enables levels 2 and 3 but not 1, while 0 or a negative value disables all
     * three. Any other level returns null.
     */
    private static TrafficGroup createPattern(int level, TrafficNode node) {
        Object[] objArr = {Integer.valueOf(level), node};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ad4484d866192fd5a5e8795a7566430c", 4611686018427387904L)) {
            return (TrafficGroup) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ad4484d866192fd5a5e8795a7566430c");
        }

        TrafficGroup theGroup = null;
        int traffic_source_level = HornConfigFetcher.getInstance().getConfig().netTrafficReportLevel;
        if (level == 1) {
            theGroup = new TrafficGroup(node.getKey(), new PathKeyGenerator());
            theGroup.enabled = (traffic_source_level >= 3);
        } else if (level == 2) {
            theGroup = new TrafficGroup(node.getKey(), new HostKeyGenerator());
            theGroup.enabled = (traffic_source_level >= 2);
        } else if (level == 3) {
            theGroup = new TrafficGroup(node.getKey(), NetTrafficReporter::classifySource);
            theGroup.enabled = (traffic_source_level > 0);
        }
        return theGroup;
    }

    /**
     * Substrings are checked in the order shown and the first match wins, so a host that contains
     * both a "rapi" substring and a later group's substring is labelled "rapi"; null, empty or
     * unmatched hosts give "unknown".
     */
    private static String classifyHost(String host) {
        Object[] objArr = {host};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "371ec514de80eb76336daf82c76be4f6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "371ec514de80eb76336daf82c76be4f6");
        }
        if (!TextUtils.isEmpty(host)) {
            if (host.contains("qcs") || host.contains("appmock"))   // 先判断RAPI
                return "rapi";
            if (host.contains("meituan") || host.contains("sankuai") || host.contains("dianping") || host.contains("neixin")) // 标记美团
                return "meituan";
            if (host.contains("qq.com"))
                return "tencent";
            if (host.contains("baidu"))
                return "baidu";
            if (host.contains("amap"))
                return "amap";
        }
        return "unknown";
    }

    /**
     * Serves as the level-3 key function in createPattern and returns classifyHost's label for the
     * given string.
     */
    private static String classifySource(String host) {
        Object[] objArr = {host};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "c6896318b21b7d78869db375101b4b3f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "c6896318b21b7d78869db375101b4b3f");
        }
        return classifyHost(host);
    }
} // end of class
