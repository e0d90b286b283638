/*
 * Fans a report map out to every handler in reporters and builds such maps for command results,
 * while business logs go straight to the host object from FlutterPluginsInitor. The handler list
 * is filled once at class load with one CatReportHandler. Each public method first asks PatchProxy
 * whether a redirect is registered in changeQuickRedirect and, if so, dispatches to it and skips
 * its own body.
 */
package com.meituan.qcs.r.plugins.report;

import com.meituan.qcs.r.plugins.init.FlutterPluginsInitor;
import com.meituan.qcs.r.plugins.report.impl.CatReportHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上报接口，包含日志和Cat上报
 */
public final class ReportDispatcher {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled only by the static block below; report walks it in insertion order.
     */
    private static List<ReportHandler> reporters;

    static {
        reporters = new ArrayList<>();
        // 使用cat进行上报
        reporters.add(new CatReportHandler());
    }

    /**
     * 上报，调用所有上报接口
     * @param data 上报内容
     */
    public static void report(Map<String, Object> data) {
        // The return keeps the handler loop from also running when the redirect has taken the
        // call.
        if (PatchProxy.isSupport(new Object[]{data}, null, changeQuickRedirect, true,
                "8d1f25db0448e12ab141215c40adb8ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, null, changeQuickRedirect, true,
                    "8d1f25db0448e12ab141215c40adb8ec");
            return;
        }
        // A handler that throws ends the loop, so handlers after it miss this report.
        for (ReportHandler reporter : reporters) {
            reporter.report(data);
        }
    }

    public static void reportCommand(String command, int code) {
        if (PatchProxy.isSupport(new Object[]{command, new Integer(code)}, null,
                changeQuickRedirect, true, "bd9c0d4931a6fcaa747ffd915020089d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{command, new Integer(code)}, null, changeQuickRedirect, true,
                    "bd9c0d4931a6fcaa747ffd915020089d");
        } else {
            report(buildCommandMap(command, code));
        }
    }

    private static Map<String, Object> buildCommandMap(String command, int code) {
        if (PatchProxy.isSupport(new Object[]{command, new Integer(code)}, null,
                changeQuickRedirect, true, "5ae1a728eac821a760f778530dd251d1", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{command, new Integer(code)}, null, changeQuickRedirect,
                    true, "5ae1a728eac821a760f778530dd251d1");
        } else {
            // A fresh map per call, e.g. ("init", 0) maps KEY_COMMAND to "init" and KEY_CODE to
            // Integer 0.
            Map<String, Object> map = new HashMap<>();
            map.put(ReportHandler.KEY_COMMAND, command);
            map.put(ReportHandler.KEY_CODE, code);
            return map;
        }
    }

    public static void logBusiness(Class cls, String recordDetail, String dimensions) {
        if (PatchProxy.isSupport(new Object[]{cls, recordDetail, dimensions}, null,
                changeQuickRedirect, true, "43c706d2f4d4b2d13f2b786a4bfebc50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cls, recordDetail, dimensions}, null, changeQuickRedirect, true,
                    "43c706d2f4d4b2d13f2b786a4bfebc50");
            return;
        }
        // Skips reporters entirely, so business logs never reach CatReportHandler.
        FlutterPluginsInitor.getHost().smellBusinessLog(cls, recordDetail, dimensions);
    }

}
