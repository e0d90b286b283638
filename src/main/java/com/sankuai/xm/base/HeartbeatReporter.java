/*
 * Builds heartbeat statistics and sends them as a "heartbeat" event through the stats reporter.
 * Each method first asks the class-wide redirect hook whether it takes the call. If it does, the
 * call is dispatched to the hook and returns without reporting. Otherwise the method gathers
 * network availability, login state, status text and a memory figure from shared helpers into a
 * new map.
 */
package com.sankuai.xm.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.extendwrapper.DataReporterWrapper;
import com.sankuai.xm.extendwrapper.PlatformHelperWrapper;
import com.sankuai.xm.login.LoginState;
import com.sankuai.xm.base.util.StringUtil;

import java.util.HashMap;

/**
 * 心跳状态上报
 */
public final class HeartbeatReporter {
    /**
     * Static hook shared by all instances; each method passes it to the support check before doing
     * its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 心跳成功，失败事件上报
     *
     * @param result    heartbeat send result
     * @param errMsg    heartbeat failed message
     * @param rtt       heartbeat rtt
     * @param foreGround 前后台运行状态
     * @param type      心跳来源
     */
    public final void reportHeartbeat(int result, String errMsg, int rtt, boolean foreGround, int type) {
        // The boolean is packed as a byte, 1 or 0, so the hook receives it in the same array form
        // as the other arguments.
        Object[] args = {result, errMsg, rtt, foreGround ? (byte) 1 : (byte) 0, type};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "209701afedd46e10d4e8895b8ba81ce5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "209701afedd46e10d4e8895b8ba81ce5");
            return;
        }
        // A new map on each call, so keys from one report never carry into the next.
        final HashMap<String, Object> map = new HashMap<>();
        map.put("result", result);
        map.put("msg", errMsg);
        map.put("interval", rtt);
        map.put("net", PlatformHelperWrapper.getInstance().getMemoryMb());
        map.put("appstate", LoginState.getState());
        // Both foreground and background reports send type as given.
        map.put("status", type); // 心跳来源：0正常; 1保活; 2前后台修改心跳间隔
        String apn = PlatformHelperWrapper.getInstance().getStatusText(false);
        // An empty status text is replaced by "unKnown", so the apn key is present in every
        // report.
        if (StringUtil.isEmpty(apn)) {
            apn = "unKnown";
        }
        map.put("apn", apn);
        map.put("detect", PlatformHelperWrapper.getInstance().isNetworkAvailable());
        DataReporterWrapper.Holder.StatsReporter.trackEvent("heartbeat", map);
    }

    /**
     * Sends the same event name and keys as reportHeartbeat except status: state goes under result
     * and result goes under interval.
     */
    public final void reportHeartbeatState(int state, String msg, int result) {
        Object[] args = {state, msg, result};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "afea94521115d43547a81eab1a867759", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "afea94521115d43547a81eab1a867759");
            return;
        }
        final HashMap<String, Object> map = new HashMap<>();
        map.put("result", state);
        map.put("msg", msg);
        map.put("interval", result);
        map.put("net", PlatformHelperWrapper.getInstance().getMemoryMb());
        map.put("appstate", LoginState.getState());
        String apn = PlatformHelperWrapper.getInstance().getStatusText(false);
        if (StringUtil.isEmpty(apn)) {
            apn = "unKnown";
        }
        map.put("apn", apn);
        map.put("detect", PlatformHelperWrapper.getInstance().isNetworkAvailable());
        DataReporterWrapper.Holder.StatsReporter.trackEvent("heartbeat", map);
    }
}
