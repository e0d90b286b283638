/*
 * Reports API call outcomes to Monitor as "interface" events and maps session type codes to short
 * labels. report packs the function name, time, result code and session type into a map under
 * fixed keys and logs it in one call. getSessionTypeName is separate from report. Both static
 * methods first offer the call to a redirect on changeQuickRedirect.
 */
package com.sankuai.xm.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.monitor.Monitor;

import java.util.HashMap;
import java.util.Map;

public final class InterfaceMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String KEY_INTERFACE = "interface";
    private static final String KEY_FUNC = "func";
    private static final String KEY_TIME = "time";
    private static final String KEY_RESULT = "result";
    private static final String KEY_TYPE = "type";

    public static void report(String func, long time, int result, short sessionType) {
        // The primitives are boxed because the redirect check takes an Object array.
        Object[] args = {func, new Long(time), result, sessionType};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "233d24d1d18ea21f3a08034ebb48be1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "233d24d1d18ea21f3a08034ebb48be1d");
            return;
        }
        // A fresh map is built on each call, so concurrent reports never share a map.
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put(KEY_FUNC, func);
        objectMap.put(KEY_TIME, time);
        objectMap.put(KEY_RESULT, result);
        // The raw short code is logged here, not the label that getSessionTypeName would give.
        objectMap.put(KEY_TYPE, sessionType);
        Monitor.logEvent(KEY_INTERFACE, objectMap);
    }

    public static String getSessionTypeName(int type) {
        Object[] args = {type};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "a583e9e881734e83ea008bf63896aed1", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "a583e9e881734e83ea008bf63896aed1");
        }
        // Example: 10 and 11 map to "PUB" just as 3 does. Any code not listed, such as 1, 4 or a
        // negative value, falls through to "PEER".
        switch (type) {
            case 2:
                return "GROUP";
            case 3:
            case 10:
            case 11:
                return "PUB";
            case 5:
                return "KF";
            default:
                return "PEER";
        }
    }
}
