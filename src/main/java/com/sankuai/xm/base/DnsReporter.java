/*
 * Sends DNS events named "lvs_dns" to the stats reporter, one map per call, from two independent
 * static methods. Both read values from the PlatformHelperWrapper singleton at call time, and
 * neither method keeps state between calls.
 */
package com.sankuai.xm.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.extendwrapper.DataReporterWrapper;
import com.sankuai.xm.extendwrapper.PlatformHelperWrapper;

import java.util.HashMap;

/**
 * DNS解析上报
 */
public final class DnsReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static int dnsState = 0;
    public static int stateActive = 1;
    public static int stateFailed = 2;

    public static void reportDnsHost(String domainName) {
        Object[] args = {domainName};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a replacement through changeQuickRedirect, the call goes to it
        // and the map below is never built or sent.
        if (PatchProxy.isSupport(args, null, redirect, true, "7e91d6f8c1d5b27ea8239d9a1d1bcef9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "7e91d6f8c1d5b27ea8239d9a1d1bcef9");
            return;
        }
        final HashMap<String, Object> map = new HashMap<>();
        // The result is fixed at 0 here, the "msg" entry takes the platform status text, and the
        // "host" entry takes the given domain name.
        map.put("result", 0);
        map.put("net", PlatformHelperWrapper.getInstance().getMemoryMb());
        map.put("msg", PlatformHelperWrapper.getInstance().getStatusText(false));
        map.put("host", domainName);
        DataReporterWrapper.Holder.StatsReporter.trackEvent("lvs_dns", map);
    }

    public static void reportDnsResult(int result, String msg, String reason) {
        Object[] args = {result, msg, reason};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "61d451e1e1223953528835bb9ab52060", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "61d451e1e1223953528835bb9ab52060");
            return;
        }
        final HashMap<String, Object> map = new HashMap<>();
        // Unlike reportDnsHost, the caller supplies the result and message, the status text goes
        // under "apn", and the reason argument is stored under the "host" key.
        map.put("result", result);
        map.put("net", PlatformHelperWrapper.getInstance().getMemoryMb());
        map.put("msg", msg);
        map.put("apn", PlatformHelperWrapper.getInstance().getStatusText(false));
        map.put("host", reason);
        DataReporterWrapper.Holder.StatsReporter.trackEvent("lvs_dns", map);
    }
}
