/*
 * Bridges the Flutter channel named qcs_log_channel to the map SDK's ReportManager. init binds
 * this handler and keeps the registrar's context. onMethodCall turns each versioned logReport call
 * into a ReportPayload, and report tags event parameters before handing the payload on. reportLog
 * and reportCustom build payloads natively and go through the same report path. uninit detaches
 * the handler and drops the context, so any later report call passes a null context to the
 * manager.
 */
package com.meituan.qcs.qcsfluttermap;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportEvent;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportItem;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportManager;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportPayload;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.Map;

public final class QcsReportMethodChannel implements MethodChannel.MethodCallHandler{
    public static ChangeQuickRedirect quickRedirect;
    public static final String PAGE_ID = "b_ditu_prof8sw2_mv";
    protected MethodChannelProxy channel;

    private Context context;

    public void init(PluginRegistry.Registrar registrar) {
        // If PatchProxy.isSupport finds a redirect for this method, accessDispatch runs in its
        // place and the body below is skipped; the same guard opens the other guarded methods
        // here.
        if (PatchProxy.isSupport(new Object[]{registrar}, this, quickRedirect, false, "bcf835698ca7be644924929451658b12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{registrar}, this, quickRedirect, false, "bcf835698ca7be644924929451658b12");
            return;
        }
        FlutterLogger.debug("[QcsReportMethodChannel] init");
        // Registering this instance as the handler routes every call on qcs_log_channel to
        // onMethodCall.
        this.channel = new MethodChannelProxy(new MethodChannel(registrar.messenger(), "qcs_log_channel"));
        this.channel.setMethodCallHandler(this);
        this.context = registrar.context();
    }

    public void uninit() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d939764aaad7b1ad321ba78f843b625c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d939764aaad7b1ad321ba78f843b625c");
            return;
        }
        FlutterLogger.debug("[QcsReportMethodChannel] uninit");
        // The null check lets uninit run twice, or before init, without throwing.
        if (this.channel != null) {
            this.channel.setMethodCallHandler(null);
            this.channel = null;
        }

        this.context = null;
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        if (PatchProxy.isSupport(new Object[]{methodCall, result}, this, quickRedirect, false, "da5b9618b2dc028c1c9f24f0c8a3e253", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodCall, result}, this, quickRedirect, false, "da5b9618b2dc028c1c9f24f0c8a3e253");
            return;
        }

        FlutterLogger.debug("[QcsReportMethodChannel] onMethodCall " + methodCall.method);
        // Only logReport is acted on; any other method name falls through to the success reply.
        if ("logReport".equals(methodCall.method)) {
            FlutterLogger.debug("[QcsReportMethodChannel] onMethodCall --> " + methodCall.arguments);
            // A parsed version of -1 drops the call silently; parse and report failures are caught
            // and printed so the Dart side still gets a reply.
            if (MapArgumentParser.parseVersion(methodCall.arguments) != -1) {
                try {
                    report(MapArgumentParser.parseReport(methodCall.arguments));
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }

        // Once past the guard, every path replies success(null), including unknown methods,
        // skipped versions and caught failures, so the Dart caller never sees an error or
        // notImplemented.
        result.success(null);
    }

    public void report(ReportPayload reportPayload) {
        if (PatchProxy.isSupport(new Object[]{reportPayload}, this, quickRedirect, false, "10e4efa2bd2cca193b0eb053224a1970", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reportPayload}, this, quickRedirect, false, "10e4efa2bd2cca193b0eb053224a1970");
            return;
        }

        // A null payload is ignored.
        if (reportPayload != null) {
            try {
                // Only the ocean event is tagged. A missing params map is replaced by a new one
                // attached to the event, then mapsdk_platform=flutter is written, overwriting any
                // caller value. For example, params {a:1} become {a:1, mapsdk_platform:flutter},
                // while a payload with only a logan item passes through untouched.
                if (reportPayload.ocean != null) {
                    Map<String, Object> params = reportPayload.ocean.params;
                    if (params == null) {
                        params = new HashMap<>(1);
                        reportPayload.ocean.params = params;
                    }
                    params.put("mapsdk_platform", "flutter");
                }
                // Exceptions from the manager are caught and printed, so report never throws to
                // its callers.
                ReportManager.getInstance().report(this.context, reportPayload);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public void reportLog(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, this, quickRedirect, false, "91519258a72e81e9fa8a8e41e8d41993", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, this, quickRedirect, false, "91519258a72e81e9fa8a8e41e8d41993");
            return;
        }

        try {
            ReportPayload reportPayload = new ReportPayload();
            // Sets only the logan item, so report adds no platform entry to this payload.
            reportPayload.logan = new ReportItem(tag, msg);
            report(reportPayload);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void reportCustom(boolean isQmapFlutter, String key, Map<String, Object> script) {
        if (PatchProxy.isSupport(new Object[]{(byte) 0, key, script}, this, quickRedirect, false, "cba127a8e6199f670db1357f1ceead32", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) 0, key, script}, this, quickRedirect, false, "cba127a8e6199f670db1357f1ceead32");
            return;
        }

        try {
            ReportPayload reportPayload = new ReportPayload();
            // Builds an ocean event from fixed category and page strings plus the caller's key and
            // script; report then adds mapsdk_platform to the event's params, creating the map
            // when it is null.
            reportPayload.ocean = new ReportEvent("ditu", "c_ditu_qxbuybhp", key, script);
            report(reportPayload);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
