/*
 * Reports a page's status, with device details and permission flags, to two sinks: a `pv4` call on
 * the `CatReportClient` monitor and a `PageStatistics` view event. The constructor registers an
 * activity listener that stamps the time the app last went to the background. `buildReportJson`
 * uses that stamp to compute a duration, returns the JSON for the monitor and also refills the
 * shared `catParams` map, which `report` then passes to `PageStatistics`, so the build must come
 * first. Background-start permission is probed per ROM: Xiaomi through a reflective AppOps check,
 * Vivo through a vendor content provider, and any other ROM counts as granted. Every method first
 * offers its arguments to `PatchProxy` and, when it supports the call, returns the dispatched
 * result instead of running its own body.
 */
package com.meituan.qcs.r.android.moduleconfig.knb;

import android.app.AppOpsManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.dianping.base.push.pushservice.util.ROMUtils;
import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.carrier.android.report.CatReportClient;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.r.module.knb.ICatReport;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.toolkit.app.ActivityListener;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QcsKnbCatImpl implements ICatReport {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Rebuilt by each `buildReportJson` call and read by `report` right after. It holds result,
     * backPermission, windowPermission and duration, matching the JSON except that device and OS
     * fields are absent and result replaces the raw status.
     */
    private HashMap<String, Object> catParams;
    /**
     * Epoch millis of the latest move to the background, written by the listener and read in
     * `buildReportJson`. `onForeground` does nothing, so it is never reset, and later reports
     * still measure from the last background.
     */
    private long startTime;

    public QcsKnbCatImpl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cd12564c78a2ec1f31503c6b906ef129", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cd12564c78a2ec1f31503c6b906ef129");
            return;
        }
        // With startTime at 0, a report sent before any background carries a duration of 0.
        this.startTime = 0L;
        this.catParams = new HashMap<>();
        // Each construction registers one more listener on the shared tracker, so several
        // instances each keep their own stamp.
        ActivityTracker.getInstance().addListener(new ActivityListener() {

            public static ChangeQuickRedirect patchRedirect;

            @Override // com.meituan.qcs.r.module.toolkit.app.ActivityListener
            public final void onForeground() {
            }

            @Override // com.meituan.qcs.r.module.toolkit.app.ActivityListener
            public final void onBackground() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "14df49e98244e76b26786d3dff9b5ae7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "14df49e98244e76b26786d3dff9b5ae7");
                    return;
                }
                // Overwritten on every background, so the duration counts from the most recent
                // one, not the first.
                QcsKnbCatImpl.this.startTime = TimeUtils.currentTimeMillis();
            }
        });
    }

    @Override // com.meituan.qcs.r.module.knb.ICatReport
    public final void report(String path, int status, boolean overlayPermission) {
        Object[] objArr = {path, Integer.valueOf(status), Byte.valueOf(overlayPermission ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d9265e5de31239bdb00bf90190f10a59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d9265e5de31239bdb00bf90190f10a59");
            return;
        }
        // Must run before `sendModelView` below, because building the JSON is also what refills
        // `catParams` for the statistics event.
        String reportJson = buildReportJson(overlayPermission, status);
        CatReportClient instance = CatReportClient.getInstance();
        Object[] objArr2 = {path, Integer.valueOf(status), reportJson};
        ChangeQuickRedirect changeQuickRedirect2 = CatReportClient.changeQuickRedirect;
        // The monitor step has its own `PatchProxy` gate, keyed to the client's redirect and
        // instance. When that gate takes the call, `pv4` is skipped, but the statistics event
        // below still runs.
        if (PatchProxy.isSupport(objArr2, instance, changeQuickRedirect2, false, "5c66436fe92ff61796d7f0612033f961", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, instance, changeQuickRedirect2, false, "5c66436fe92ff61796d7f0612033f961");
        } else {
            // Any `Throwable` from the monitor is only traced, so a failing monitor never stops
            // the statistics event.
            try {
                instance.getMonitor().pv4(0, path, 0, 0, status, 0, 0, 0, null, reportJson, 100);
            } catch (Throwable th) {
                Logger.trace("CatReportClient", Log.getStackTraceString(th));
            }
        }
        // Sent whichever branch the monitor step took, using the map just filled for this status.
        PageStatistics.sendModelView(ActivityTracker.getInstance().getTopActivity(), "b_qcs_fqphnm55_mv", "", this.catParams);
    }

    @Override // com.meituan.qcs.r.module.knb.ICatReport
    public final boolean isEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "20c25f8650bc545234d1761a5d1497c8", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "20c25f8650bc545234d1761a5d1497c8")).booleanValue();
        }
        // Read from the config on each call rather than cached, so a newly fetched config applies
        // at the next check.
        return HornConfigFetcher.getInstance().getConfig().catReportEnabled;
    }

    @Override // com.meituan.qcs.r.module.knb.ICatReport
    public final int getDelaySeconds() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "056c1692c7b4934113ad7d1e3e84c9ee", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "056c1692c7b4934113ad7d1e3e84c9ee")).intValue();
        }
        // Same live read as `isEnabled`, returning whatever delay the current config carries.
        return HornConfigFetcher.getInstance().getConfig().catReportDelaySeconds;
    }

    private String buildReportJson(boolean overlayPermission, int status) {
        Object[] objArr = {Byte.valueOf(overlayPermission ? (byte) 1 : 0), Integer.valueOf(status)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "55954cbc898690f91471429e00b0d6c0", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "55954cbc898690f91471429e00b0d6c0");
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("device", Build.MODEL);
            jSONObject.put("osVersion", Build.VERSION.RELEASE);
            jSONObject.put("windowPermission", overlayPermission ? "1" : "0");
            String backPermission = getBackPermission(AppContextHolder.appContext);
            jSONObject.put("backPermission", backPermission);
            // Example: background at 10,000 ms and report at 12,500 ms gives 2500. If there has
            // been no background yet, the duration is 0.
            long duration = this.startTime == 0L ? 0L : TimeUtils.currentTimeMillis() - this.startTime;
            jSONObject.put("duration", duration);
            // Cleared before refilling, so no key from an earlier report can leak into this one.
            this.catParams.clear();
            HashMap<String, Object> hashMap = this.catParams;
            String str = "0";
            // Only status 3000 maps to "1"; every other value, negatives included, gives "0".
            hashMap.put("result", status == 3000 ? "1" : str);
            this.catParams.put("backPermission", backPermission);
            HashMap<String, Object> hashMap2 = this.catParams;
            if (overlayPermission) {
                str = "1";
            }
            hashMap2.put("windowPermission", str);
            this.catParams.put("duration", Long.valueOf(duration));
        } catch (JSONException e) {
            Logger.trace("TAG", Log.getStackTraceString(e));
        }
        return jSONObject.toString();
    }

    private String getBackPermission(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7455252ca58eba735a637f30909f83e6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7455252ca58eba735a637f30909f83e6");
        }
        // The Xiaomi check comes before the Vivo one. A ROM that is neither returns "1" without
        // any probe, and a Vivo device whose provider check fails gives "0".
        if (ROMUtils.isXiaomi()) {
            return !hasXiaomiBackPermission(context) ? "0" : "1";
        }
        if (!ROMUtils.isVivo() || hasVivoBackPermission(context)) {
            return "1";
        }
        return "0";
    }

    public static boolean hasVivoBackPermission(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b7ef094714abb6188668ffa4926bf134", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b7ef094714abb6188668ffa4926bf134")).booleanValue();
        }
        String packageName = context.getPackageName();
        Uri parse = Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity");
        try {
            // Filters rows by this app's package. A null cursor or an empty result falls through
            // to the final false.
            Cursor query = context.getContentResolver().query(parse, null, "pkgname = ?", new String[]{packageName}, null);
            if (query != null) {
                try {
                    if (query.moveToFirst()) {
                        // a currentstate of 0 means the permission is granted
                        int currentState = query.getInt(query.getColumnIndex("currentstate"));
                        return currentState == 0;
                    }
                } finally {
                    // Closed on every path, including a throw from getInt.
                    query.close();
                }
            }
        } catch (Throwable th) {
            // Any failure, including a missing provider or column, is logged to both Carrier and
            // Logger, and the method then returns false.
            Carrier.logEvent("backDetect", "vivoBackPermission", "errorMsg:" + th.getMessage());
            Logger.error("backDetect", "vivoBackPermission error:" + th.getMessage());
        }
        return false;
    }

    public static boolean hasXiaomiBackPermission(Context context) {
        int mode;
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "abe7133b6a3cf17ba4fbc05c677a005f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "abe7133b6a3cf17ba4fbc05c677a005f")).booleanValue();
        }
        // Below KitKat the manager stays null, so the reflective call throws and the catch turns
        // that into mode 1 and a false result.
        AppOpsManager appOpsManager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? (AppOpsManager) context.getSystemService("appops") : null;
        try {
            // the vendor-specific op is checked through the hidden checkOpNoThrow(int, int, String)
            mode = ((Integer) appOpsManager.getClass().getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class).invoke(appOpsManager, 10021, Integer.valueOf(android.os.Process.myUid()), context.getPackageName())).intValue();
        } catch (Exception e) {
            Carrier.logEvent("backDetect", "xiaomiBackPermission", "errorMsg:" + e.getMessage());
            Logger.error("backDetect", "xiaomiBackPermission error:" + e.getMessage());
            // 1 is not `AppOpsManager.MODE_ALLOWED`, so any reflection failure reads as not
            // granted.
            mode = 1;
        }
        // Only the AppOps result MODE_ALLOWED counts as granted.
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}
