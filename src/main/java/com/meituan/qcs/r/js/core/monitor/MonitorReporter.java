/*
 * Sends script monitoring events through a BaseMonitorService created in the constructor. Each
 * reportEvent entry point turns its script details into a JSON string with buildPayload and passes
 * it, with its own fixed bid, to reportPageView, which forwards to the service's pv4. A
 * non-positive appId means the service is never created, and every report then silently does
 * nothing.
 */
package com.meituan.qcs.r.js.core.monitor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dianping.monitor.impl.BaseMonitorService;
import com.meituan.android.time.d;
import com.meituan.qcs.js.core.JsManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.UuidManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报 JS 脚本相关的监控数据
 */
public final class MonitorReporter implements MonitorCodes{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One bid constant per entry point: reportEvent, reportEventWithSource, reportEventWithVersion
     * and reportEventWithMethod each pass their own.
     */
    private static final String EMPTY_STRING_1= "";
    private static final String EMPTY_STRING_2= "";
    private static final String EMPTY_STRING_3= "";
    private static final String EMPTY_STRING_4= "";

    @Nullable
    private BaseMonitorService monitor;

    public MonitorReporter(@NonNull Context context, int appId) {
        // When a patch is registered, PatchProxy runs it instead and creating the service below is
        // skipped, leaving monitor null.
        if (PatchProxy.isSupport(new Object[]{context,appId}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context,appId}, this, changeQuickRedirect, false, "");
            return;
        }
        // Leaves monitor null, which reportPageView checks before every send.
        if (appId <= 0) {
            return;
        }
        // The anonymous subclass supplies the union id by asking UuidManager for the uuid of the
        // constructor's context each time it is called.
        monitor  = new BaseMonitorService(context, appId) {
            @Override
            public final String getUnionid() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)){
                    return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                }
                return UuidManager.getInstance().getUuid(context);
            }
        };
    }

    public final void reportEvent(@NonNull String scriptId, int error) {
        if (PatchProxy.isSupport(new Object[]{scriptId,error}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{scriptId,error}, this, changeQuickRedirect, false, "");
            return;
        }
        // Passes source -1 so buildPayload omits the source field, and 0 as vitalScript.
        reportPageView(EMPTY_STRING_1, error, buildPayload(scriptId, null, null, -1), 0);
    }

    public final void reportEventWithSource(@NonNull String scriptId, int error, int vitalScript, int source) {
        if (PatchProxy.isSupport(new Object[]{scriptId,error,vitalScript,source}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{scriptId,error,vitalScript,source}, this, changeQuickRedirect, false, "");
            return;
        }
        // Only a positive source is written into the payload; zero or a negative value is dropped.
        reportPageView(EMPTY_STRING_2, error, buildPayload(scriptId, null, null, source), vitalScript);
    }

    public final void reportEventWithVersion(@NonNull String scriptId, @NonNull String version, int error, int vitalScript) {
        if (PatchProxy.isSupport(new Object[]{scriptId,version,error,vitalScript}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{scriptId,version,error,vitalScript}, this, changeQuickRedirect, false, "");
            return;
        }
        // Version is always added here because buildPayload skips only a null scriptVersion.
        reportPageView(EMPTY_STRING_3, error, buildPayload(scriptId, version, null, -1), vitalScript);
    }

    public final void reportEventWithMethod(@NonNull String scriptId, @Nullable String method, int error, int vitalScript) {
        if (PatchProxy.isSupport(new Object[]{scriptId,method,error,vitalScript}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{scriptId,method,error,vitalScript}, this, changeQuickRedirect, false, "");
            return;
        }
        reportPageView(EMPTY_STRING_4, error, buildPayload(scriptId, null, method, -1), vitalScript);
    }

    public final void reportPageView(@NonNull String bid, int error, String payload, int vitalScript) {
        if (PatchProxy.isSupport(new Object[]{bid,error,payload,vitalScript}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bid,error,payload,vitalScript}, this, changeQuickRedirect, false, "");
            return;
        }
        if (monitor == null) return;
        final long elapse = d.b();
        try {
            // error, vitalScript and payload are forwarded and the other arguments are fixed; any
            // Throwable from the service is swallowed, so monitoring never interrupts the caller.
            monitor.pv4(elapse, bid, 0, 0, error, 0, 0, vitalScript, null, payload, 100);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Always writes scriptId and the app info fields read from the JsManager singleton, writes
     * scriptVersion and method only when non-null, and writes source only when above zero.
     * Example: ("s1", null, null, -1) carries only scriptId and the app info fields.
     */
    private String buildPayload(@NonNull String scriptId, @Nullable String scriptVersion, @Nullable String method, int source) {
        if (PatchProxy.isSupport(new Object[]{scriptId,scriptVersion,method,source}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{scriptId,scriptVersion,method,source}, this, changeQuickRedirect, false, "");
        }

        final JSONObject object = new JSONObject();
        final JsManager.AppInfo appInfo = JsManager.getInstance().getAppInfo();
        // If any put throws JSONException, the later fields are skipped and the partly filled
        // object is still returned.
        try {
            object.put("scriptId",scriptId);
            if(scriptVersion != null) {
                object.put("scriptVersion",scriptVersion);
            }
            object.put("userId",appInfo.getUserId());
            object.put("appType",appInfo.getEnvType());
            object.put("appVersion",appInfo.getAppVersion());
            object.put("",appInfo.getDeviceId());
            if(method != null) {
                object.put("method",method);
            }
            if(source > 0) {
                object.put("source",source);
            }
        } catch(JSONException ignored) {
        }
        return object.toString();
    }

}
