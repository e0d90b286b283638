/*
 * Forwards the navigation SDK's day/night switch events to Flutter. Each onSwitchChanged call
 * sends one "naviCallBack#onDayNightChanged" message over the held MethodChannelProxy, with a
 * one-entry map that holds the new state under "isNight". setChannel replaces the proxy that later
 * events use.
 */
package com.meituan.qcsflutternavi.callback;

import com.meituan.qcs.android.navi.base.callback.SwitchCallback;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.qcs.qcsfluttermap.MethodChannelProxy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class DayNightChangeListener implements SwitchCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MethodChannelProxy channel;

    public DayNightChangeListener(MethodChannelProxy methodChannelProxy) {
        Object[] objArr = {methodChannelProxy};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0eceb27b23f811849d52f28290a00212", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0eceb27b23f811849d52f28290a00212");
            return;
        }
        this.channel = methodChannelProxy;
    }

    @Override // com.meituan.qcs.android.navi.base.callback.SwitchCallback
    public final void onSwitchChanged(boolean isNightMode) {
        // The boolean is boxed as a Byte, 1 or 0, only to fill the PatchProxy argument array.
        Object[] objArr = {Byte.valueOf(isNightMode ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d68d30928f97602dc0fa36e711bfceb3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d68d30928f97602dc0fa36e711bfceb3");
            return;
        }
        FlutterLogger.debug("[DayAndNightChangeListenernImpl] onDayNightChanged -> isNight: " + isNightMode);
        Map<String, Object> map = new HashMap<>(1);
        map.put("isNight", isNightMode);
        // invokeMethod is called on the field without a null check, so a channel must be set
        // before the first switch event arrives.
        this.channel.invokeMethod("naviCallBack#onDayNightChanged", map);
    }

    /**
     * The new channel takes effect from the next switch; the current state is not sent again.
     */
    public final void setChannel(MethodChannelProxy methodChannelProxy) {
        this.channel = methodChannelProxy;
    }
}
