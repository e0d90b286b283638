/*
 * Reports one "exception" event per call, mapping the tag, function name and message to the keys
 * "name", "func" and "msg"; nothing is checked or kept between calls.
 */
package com.sankuai.xm.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.extendwrapper.DataReporterWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * 异常上报
 */
public final class ExceptionReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportException(String tag, String func, String message) {
        Object[] args = {tag, func, message};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If a replacement is registered through changeQuickRedirect, it takes the call and this
        // event is not sent.
        if (PatchProxy.isSupport(args, null, redirect, true, "b381f6011ddedf11e28c0f00b0c1b746", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "b381f6011ddedf11e28c0f00b0c1b746");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("name", tag);
        map.put("func", func);
        map.put("msg", message);
        DataReporterWrapper.Holder.StatsReporter.trackEvent("exception", map);
    }
}
