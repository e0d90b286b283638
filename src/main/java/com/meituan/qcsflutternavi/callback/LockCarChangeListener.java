/*
 * Forwards the navigation SDK's car-lock toggle events to Flutter. Each onToggled call sends one
 * "naviCallBack#onLockCarChanged" message through the held MethodChannelProxy, with the new state
 * under "isCarLocked". setChannel changes the proxy that later toggles use.
 */
package com.meituan.qcsflutternavi.callback;

import com.meituan.qcs.android.navi.base.callback.ToggleCallback;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.qcs.qcsfluttermap.MethodChannelProxy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class LockCarChangeListener implements ToggleCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MethodChannelProxy channel;

    public LockCarChangeListener(MethodChannelProxy methodChannelProxy) {
        Object[] objArr = {methodChannelProxy};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "349696dc6620f2422d0785916c83bda9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "349696dc6620f2422d0785916c83bda9");
            return;
        }
        this.channel = methodChannelProxy;
    }

    @Override // com.meituan.qcs.android.navi.base.callback.ToggleCallback
    public final void onToggled(boolean isLocked) {
        // The flag is turned into a Byte, 1 for locked and 0 otherwise, only for the PatchProxy
        // argument array.
        Object[] objArr = {Byte.valueOf(isLocked ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e5588058370adb6587bccfe667244817", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e5588058370adb6587bccfe667244817");
            return;
        }
        FlutterLogger.debug("[LockCarChangedListenernImpl] onLockCarStatusChanged -> locked: " + isLocked);
        Map<String, Object> map = new HashMap<>(1);
        map.put("isCarLocked", isLocked);
        // The channel is used without a null check, so it must be set before the first toggle
        // arrives.
        this.channel.invokeMethod("naviCallBack#onLockCarChanged", map);
    }

    /**
     * Swapping the channel takes effect from the next toggle; no message is sent again for the
     * current state.
     */
    public final void setChannel(MethodChannelProxy methodChannelProxy) {
        this.channel = methodChannelProxy;
    }
}
