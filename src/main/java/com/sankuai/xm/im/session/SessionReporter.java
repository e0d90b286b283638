/*
 * Sends a sampled monitoring report named get_all_session, carrying the time, session count and
 * channel passed in.
 */
package com.sankuai.xm.im.session;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.monitor.report.sample.SampleReporter;
import com.sankuai.xm.monitor.report.sample.SampleStrategy;
import com.sankuai.xm.monitor.report.sample.TimeSampleRule;

import java.util.HashMap;

public final class SessionReporter
{
    public static ChangeQuickRedirect patchRedirect;

    public static void reportGetAllSession(long time, int count, short channel)
    {
        Object[] args = {new Long(time), Integer.valueOf(count), Short.valueOf(channel)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The method is static, so the patch check passes a null target and true as the static
        // flag.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "f4b98a48473d89d5ed5c593361f45596", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "f4b98a48473d89d5ed5c593361f45596");
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("time", Long.valueOf(time));
        hashMap.put("count", Integer.valueOf(count));
        hashMap.put("channel", Short.valueOf(channel));
        // Sampling uses the default strategy and a time rule built from 60000 milliseconds, one
        // minute.
        SampleReporter.report("get_all_session", "get_all_session", hashMap, false, SampleStrategy.getDefault(), TimeSampleRule.create(60000L));
    }
}
