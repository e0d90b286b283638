/*
 * Reports one connection attempt to an address after IP fallback as an "ip_selector_fallback"
 * event, unless the class-wide redirect hook takes the call first. The map combines network and
 * login state, the address, its fallback flag and the connection check. Elapsed time is added only
 * when the inherited start time is non-zero.
 */
package com.sankuai.xm.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.extendwrapper.DataReporterWrapper;
import com.sankuai.xm.extendwrapper.PlatformHelperWrapper;
import com.sankuai.xm.login.LoginState;
import com.sankuai.xm.login.manager.lvs.LvsAddress;
import com.sankuai.xm.login.manager.lvs.LvsHostUtil;

import java.util.HashMap;

/**
 * IP降级后上报
 */

public final class IpFallbackReporter extends TimedReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 降级上报
     *
     * @param address 连接的地址
     * @param result  重试连接结果
     */
    public final void reportFallback(LvsAddress address, boolean result) {
        Object[] args = {address, result ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "baea7fb81fd4d823691f8a0d0dd7a3a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "baea7fb81fd4d823691f8a0d0dd7a3a5");
            return;
        }
        final HashMap<String, Object> map = new HashMap<>();
        map.put("detect", PlatformHelperWrapper.getInstance().isNetworkAvailable());
        map.put("appstate", LoginState.getState());
        // Host and port are joined with a colon, so host "h" and port 443 give "h:443".
        map.put("host", LvsHostUtil.getHost(address) + ":" + (int) address.port);
        boolean connected = LvsHostUtil.isConnected(address);
        map.put("status", connected ? 1 : 0);
        map.put("fallback", address.fallback ? 1 : 0);
        // A start time of zero leaves backtime out; otherwise, with startTime 1000 and a current
        // time of 4500, it is 3500 ms.
        if (startTime != 0) {
            map.put("backtime", System.currentTimeMillis() - startTime);
        }
        // Unlike status and fallback, which are numbers, result is sent as the string "1" or "0".
        map.put("result", result ? "1" : "0");
        DataReporterWrapper.Holder.StatsReporter.trackEvent("ip_selector_fallback", map);
    }

}
