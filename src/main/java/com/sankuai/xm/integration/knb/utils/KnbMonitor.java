/*
 * Sends one monitoring record: the six arguments are stored under keys named after them and
 * reported to Monitor under "knb_info". Because the method is static, it passes null as the patch
 * target and true to PatchProxy, and it returns early when a patch handles the call.
 */
package com.sankuai.xm.integration.knb.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.monitor.Monitor;

import java.util.HashMap;

public final class KnbMonitor {
    public static ChangeQuickRedirect redirector;

    public static void report(String action, String func, int result, long time, int code, String msg) {
        Object[] args = {action, func, new Integer(result), new Long(time), new Integer(code), msg};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "fcf056e47d2c1345413c2caf8b2cd59a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "fcf056e47d2c1345413c2caf8b2cd59a");
            return;
        }
        // The primitive arguments are boxed so that all values fit in one map, and a null action,
        // func or msg is stored as a null value.
        HashMap params = new HashMap();
        params.put("action", action);
        params.put("func", func);
        params.put("result", Integer.valueOf(result));
        params.put("time", Long.valueOf(time));
        params.put("code", Integer.valueOf(code));
        params.put("msg", msg);
        Monitor.report("knb_info", params);
    }
}
