/*
 * Supplies host-app services to the Flutter module through IFlutterHook: the API host, an
 * online-environment check, a customer-service URL, event and metric reporting, and a config flag.
 * Most methods first ask PatchProxy whether to take over the call and, if so, return its
 * dispatched result instead of running the body. Event reports go to the CatReportClient
 * singleton. Metric reports go to one MetricMonitorService that getCatReporter creates on first
 * use and keeps in the catReporter field.
 */
package com.meituan.qcs.r.android.moduleconfig.flutter;

import android.support.annotation.NonNull;

import com.dianping.monitor.impl.MetricMonitorService;
import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.carrier.android.report.CatReportClient;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.android.AppConstants;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.r.module.dev.DevManager;
import com.meituan.qcs.r.module.flutter.inter.IFlutterHook;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class QcsrFlutterHookImpl implements IFlutterHook {

    private static final String TAG = "QcsrFlutterHookImpl";

    /**
     * Static, so every instance shares it; each PatchProxy check takes it to decide, per method,
     * whether to dispatch the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the first getCatReporter call; if assigned from outside before that, the assigned
     * instance is used as is.
     */
    public MetricMonitorService catReporter;

    @Override
    public void smellBusinessLog(Class clazz, String tag, String content) {
    }

    @Override
    public String getVersionName() {
        return "2.5.32";
    }

    @Override
    public String baseUrl() {
        // When PatchProxy reports support for this method, accessDispatch runs instead and its
        // value is returned, so the body below is skipped; the other guarded methods follow the
        // same pattern.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ccc5ea8a409acf5790e14873a43b1948", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ccc5ea8a409acf5790e14873a43b1948");
        }
        return AppConstants.H5Urls.getApiHost();
    }

    @Override
    public void catReport(Map<String, Object> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "bb6dea6fd61387216fd1012a888fe5cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "bb6dea6fd61387216fd1012a888fe5cc");
            return;
        }
        // Each value falls back to a default when its key is absent: empty command and message,
        // zero code and time, and a sampling value of 100.
        String command = "";
        if (params.containsKey("command")) {
            command = (String) params.get("command");
        }
        String msg = "";
        if (params.containsKey("extend")) {
            msg = (String) params.get("extend");
        }
        int code = 0;
        if (params.containsKey("code")) {
            // The value must be a boxed Integer, because the cast unboxes it; a null or a
            // different numeric type fails here.
            code = (int) params.get("code");
        }
        int loadTime = 0;
        if (params.containsKey("time")) {
            loadTime = (int) params.get("time");
        }
        int sampleNum = 100;
        if (params.containsKey("samplingRate")) {
            // samplingRate must be a Double fraction that is scaled to a percentage: 0.5 gives 50,
            // and 0.337 gives 33.7, which the int cast truncates to 33.
            sampleNum = (int) ((double) params.get("samplingRate") * 100);
        }
        // Only the command, code, load time, message and sample value come from params; the other
        // argument slots get zero or an empty string, and the timestamp comes from TimeUtils.
        CatReportClient.getInstance().reportEvent(TimeUtils.currentTimeMillis(), command, 0, 0, code, 0, 0, loadTime, "", msg, sampleNum);
    }

    @Override
    public boolean isOnLineNetEnv() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9e412e9e3fbc88cc2b0f261f1d687448", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9e412e9e3fbc88cc2b0f261f1d687448");
        }
        // TEST and DEV count as offline; every other environment value returns true.
        switch (DevManager.getInstance().getNetEnvironment()) {
            case TEST:
            case DEV:
                return false;
            default:
                return true;
        }
    }

    @Override
    public String getIntelligentCustomerServiceUrl(Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, "184413b8a333f72f17cadeecd18cb047", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, "184413b8a333f72f17cadeecd18cb047");
        }
        // The map must hold an Integer under "type"; the whole map is then passed on with it to
        // build the URL.
        int type = (int) map.get("type");
        return AppConstants.CustomerServiceUrls.getHelpUrl(type, map);
    }

    @Override
    public void reportFlutterMetricsByCat(@NonNull String test_num,
                                          @NonNull List<Float> floatList,
                                          @NonNull Map<String, String> map) {
        if (PatchProxy.isSupport(new Object[]{test_num, floatList, map}, this, changeQuickRedirect, false, "0f558e9bccf134275b87fa500bcf30e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{test_num, floatList, map}, this, changeQuickRedirect, false, "0f558e9bccf134275b87fa500bcf30e3");
            return;
        }
        // Each step calls getCatReporter, so all of them reach the same cached instance in a fixed
        // order: first the float list under test_num, then one call per map entry, then the
        // closing a() call.
        getCatReporter().a(test_num, floatList);
        Set<Map.Entry<String, String>> entries = map.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            getCatReporter().a(entry.getKey(), entry.getValue());
        }
        getCatReporter().a();
    }

    @Override
    public boolean banFlutterPageExitAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1a82cb009e8166e47c1849015eb95636", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1a82cb009e8166e47c1849015eb95636");
        }
        // The flag is read from the config object on each call rather than kept in this class.
        return HornConfigFetcher.getInstance().getConfig().banFlutterPageExitAnimation;
    }

    private MetricMonitorService getCatReporter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f0043b862bcb76971d25161a45f85d82", 4611686018427387904L)) {
            return (MetricMonitorService) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f0043b862bcb76971d25161a45f85d82");
        }
        // Built on first use with the application context from AppContextHolder, then reused by
        // every later metric report.
        if (this.catReporter == null) {
            this.catReporter = new MetricMonitorService(276, AppContextHolder.appContext);
        }
        return this.catReporter;
    }
}
