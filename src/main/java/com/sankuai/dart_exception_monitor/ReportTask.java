/*
 * Runnable that turns one Dart crash into a Babel log and sends it. DartExceptionMonitor.report
 * creates it with the monitor, the crash text and the extra map, and TaskExecutor runs it. run
 * reads every device and config field from the monitor's DartExceptionHandler, adds an optional
 * lastPage from extra and a length-capped message, and then reports.
 */
package com.sankuai.dart_exception_monitor;

import com.meituan.android.common.babel.BabelReporter;
import com.meituan.android.common.kitefly.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class ReportTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Monitor whose handler supplies the report fields; report only creates tasks once that
     * handler is set.
     */
    public final DartExceptionMonitor owner;
    public final String crashInfo;
    /**
     * May be null or empty; only the "lastPage" key is read.
     */
    public final Map extra;

    public ReportTask(DartExceptionMonitor owner, final String crashInfo, final Map extra) {
        this.owner = owner;
        this.crashInfo = crashInfo;
        this.extra = extra;
    }

    @Override
    public final void run() {

        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "91ff41e776b30353152e06932af8a68e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "91ff41e776b30353152e06932af8a68e");
            return;
        }
        // The log is built with the full crashInfo, while the message param below is capped.
        Log.LogBuilder logBuilderExtended = new Log.LogBuilder(crashInfo);
        logBuilderExtended.tag = "fe_perf_babel_public";
        logBuilderExtended.category = "fmp";

        Map params = new HashMap<>();
        params.put("token", DartExceptionMonitor.getDeviceInfo(this.owner).getToken());
        // platform is sent under both "platform" and "os", and further down userId is sent under
        // both "userId" and "optional_userID".
        params.put("platform", DartExceptionMonitor.getDeviceInfo(this.owner).platform);
        params.put("appVersion", DartExceptionMonitor.getDeviceInfo(this.owner).getAppVersion());
        params.put("os", DartExceptionMonitor.getDeviceInfo(this.owner).platform);
        params.put("osVersion", DartExceptionMonitor.getDeviceInfo(this.owner).osVersion);
        params.put("sdkVersion", DartExceptionMonitor.getDeviceInfo(this.owner).sdkVersion);
        params.put("apkHash", DartExceptionMonitor.getDeviceInfo(this.owner).getApkHash());
        params.put("network", DartExceptionMonitor.getDeviceInfo(this.owner).getNetwork());
        params.put("city", DartExceptionMonitor.getDeviceInfo(this.owner).getCityId());
        params.put("uuid", DartExceptionMonitor.getDeviceInfo(this.owner).getUuid());
        params.put("deviceId", DartExceptionMonitor.getDeviceInfo(this.owner).getDeviceId());
        params.put("deviceProvider", DartExceptionMonitor.getDeviceInfo(this.owner).deviceProvider);
        params.put("appName", DartExceptionMonitor.getDeviceInfo(this.owner).getAppName());
        params.put("screen", DartExceptionMonitor.getDeviceInfo(this.owner).getScreen());
        params.put("mccmnc", DartExceptionMonitor.getDeviceInfo(this.owner).getMccmnc());
        params.put("channel", DartExceptionMonitor.getDeviceInfo(this.owner).getChannel());
        params.put("userId", DartExceptionMonitor.getDeviceInfo(this.owner).getUserId());
        params.put("optional_userID", DartExceptionMonitor.getDeviceInfo(this.owner).getUserId());
        params.put("applicationState", DartExceptionMonitor.getDeviceInfo(this.owner).getApplictionState());
        params.put("deviceModel", DartExceptionMonitor.getDeviceInfo(this.owner).getDeviceModel());

        // An exception while reading extra is ignored, so a failing map does not stop the report.
        try {
            if (extra != null && extra.containsKey("lastPage")) {
                params.put("lastPage", extra.get("lastPage"));
            }
        } catch (Exception e) {
        }

        // message is capped. Null gives a fixed text, and up to 100 characters pass unchanged.
        // Longer text keeps only its first 99 characters, so a 150-character crashInfo is sent as
        // 99 characters.
        if (crashInfo == null) {
            params.put("message", "empty crashInfo from dart crash");
        } else if (crashInfo.length() <= 100) {
            params.put("message", crashInfo);
        } else {
            params.put("message", crashInfo.substring(0, 99));
        }
        logBuilderExtended.setParams(params);
        Log log = logBuilderExtended.build();
        // The token is set on the built log directly, as well as in params.
        log.token = DartExceptionMonitor.getDeviceInfo(this.owner).getToken();
        BabelReporter.report(log);
    }
}
