/*
 * Sends page-view records to a shared monitor service: setMonitor installs the service once, and
 * the two report methods each make one pv4 call stamped with the current time, doing nothing until
 * a monitor is installed. reportMapTypePv derives a page name and a default error code from the
 * map SDK type, while reportPv passes its name and time straight through. Each method first asks
 * PatchProxy whether to redirect the call and, if so, hands its arguments to
 * PatchProxy.accessDispatch instead of running its own body.
 */
package com.meituan.qcs.android.navi.base.statistics;

import com.meituan.qcs.android.map.MapLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 负责自定义PV的上报，腾讯和高德地图相关的统计在此进行
 */

public class PvReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until setMonitor runs; both report methods return silently while it is null.
     */
    private static com.dianping.monitor.impl.BaseMonitorService monitor;

    public static void reportMapTypePv(@SDKType int mapType, String destStr, int errorCode, long time) {
        if (!PatchProxy.isSupport(new Object[]{mapType, destStr, errorCode, new Long(time)}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            MapLogger.debug("[NativeRaptor][pv4]mapType: " + mapType + ", time: " + time);
            if (monitor == null) return;
            String pageInfo = null;
            int timeOut = 0;
            // Java still matches cases 1 and 2 even though default is written first. Example:
            // mapType 2, destStr "x", errorCode 0 gives pageInfo "mt_tencent_x" and errorCode
            // 10000, while a nonzero errorCode is kept as given.
            switch (mapType) {
                default:
                    pageInfo = "mt_unkown_" + destStr;
                    if (errorCode == 0) {
                        errorCode = 30_000;
                    }
                    break;
                case 1:
                    pageInfo = "mt_amap_" + destStr;
                    if (errorCode == 0) {
                        errorCode = 20_000;
                    }
                    break;
                case 2:
                    pageInfo = "mt_tencent_" + destStr;
                    if (errorCode == 0) {
                        errorCode = 10_000;
                    }
                    break;
            }

            // time is narrowed to int here, so values past Integer.MAX_VALUE wrap.
            monitor.pv4(System.currentTimeMillis(),
                    pageInfo,
                    0,
                    0,
                    errorCode,
                    0,
                    timeOut,
                    (int) time,
                    null,
                    ""
            );
        } else {
            PatchProxy.accessDispatch(new Object[]{mapType, destStr, errorCode, new Long(time)}, null, changeQuickRedirect, true, "");
        }
    }

    public static void reportPv(String name, int time) {
        if (!PatchProxy.isSupport(new Object[]{name, time}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            com.dianping.monitor.impl.BaseMonitorService base = monitor;
            if (base == null) return;
            base.pv4(System.currentTimeMillis(),
                    name,
                    0,
                    0,
                    0,
                    0,
                    0,
                    time,
                    null,
                    ""
            );
        } else {
            PatchProxy.accessDispatch(new Object[]{name, time}, null, changeQuickRedirect, true, "");
        }
    }


    public static void setMonitor(com.dianping.monitor.impl.BaseMonitorService monitor) {
        if (!PatchProxy.isSupport(new Object[]{monitor}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            // Only the first non-null monitor is kept, and a null argument leaves the field unset
            // for a later call. The inner check stops two concurrent first calls from both
            // assigning.
            if (PvReporter.monitor == null) {
                synchronized (PvReporter.class) {
                    if (PvReporter.monitor == null) {
                        PvReporter.monitor = monitor;
                    }
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{monitor}, null, changeQuickRedirect, true, "");
        }
    }

}
