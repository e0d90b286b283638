/*
 * Sends one metric event per AOP message through a MetricMonitorService, which the constructor
 * creates and keeps alongside the Context. reportMessage passes a fixed series of values: a single
 * 1.0f sample, the app and OS versions, the device type, three presence flags taken from the
 * message, and the URL path. Each method first asks PatchProxy whether a patch redirect applies
 * and, if one does, dispatches to it and skips its own body.
 */
package com.meituan.qcs.android.aop.utils;

import android.content.Context;
import android.os.Build;

import com.dianping.monitor.impl.MetricMonitorService;
import com.meituan.qcs.android.aop.model.AopData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

public final class MonitorReporter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created once in the constructor and reused by every reportMessage call on this reporter.
     */
    public MetricMonitorService monitor;
    public Context context;

    public MonitorReporter(Context context, int appId) {
        if (PatchProxy.isSupport(new Object[]{context, 276}, this, patchRedirect, false, "edff50688a29fecc2fa8b49b99549cfb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, 276}, this, patchRedirect, false, "edff50688a29fecc2fa8b49b99549cfb");
            return;
        }
        this.monitor = new MetricMonitorService(276, context);
        this.context = context;
    }

    public final void setDebugEnabled(boolean debug) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(debug ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "b5e881b0604deb7bf220c0aca479671e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(debug ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "b5e881b0604deb7bf220c0aca479671e");
        } else {
            com.dianping.monitor.impl.MonitorDebug.setDebug(debug);
        }
    }

    public final void reportMessage(AopData message, String urlPath) {
        if (PatchProxy.isSupport(new Object[]{message, urlPath}, this, patchRedirect, false, "e6b974c0623577177ff5cf8b8ee76260", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message, urlPath}, this, patchRedirect, false, "e6b974c0623577177ff5cf8b8ee76260");
            return;
        }
        this.monitor.a("common_aop_client", Arrays.asList(1.0f));
        // The version name is looked up again from the stored Context on every report, not cached.
        this.monitor.a("appVersion", AppVersionHelper.getVersionName(context));
        this.monitor.a("osVersion", Build.VERSION.RELEASE);
        this.monitor.a("deviceType", "android");
        // Each message-type value is "1" when the matching field is non-null and "0" otherwise, so
        // a message holding only ttsTip gives Alert "0", TTS "1" and EvokePage "0".
        this.monitor.a("messageTypeAlert", message.commonAlert == null ? "0" : "1");
        this.monitor.a("messageTypeTTS", message.ttsTip == null ? "0" : "1");
        this.monitor.a("messageTypeEvokePage", message.evokePage != null ? "1" : "0");
        this.monitor.a("messageURLPath", urlPath);
        this.monitor.a();
    }
}
