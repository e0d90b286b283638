/*
 * Stores the NaviView Navigator's isPaused() result in isSupportOnlineCarHailing whenever a
 * Flutter method call reaches onMethodCall or its twin handleCall, and getState returns it as a
 * Boolean. A call must reach a handler while a Navigator exists before getState can report true;
 * otherwise it stays false or keeps the last value. Each method can be replaced wholesale by a
 * patch found through redirectTarget and PatchProxy.
 */
package com.meituan.qcsflutternavi.controller;

import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.Navigator;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

public final class IsSupportOnlineCarHailingController extends MethodCallController {

    /**
     * Class-wide patch hook shared by all the PatchProxy checks.
     */
    public static ChangeQuickRedirect redirectTarget;

    /**
     * Cached copy of Navigator.isPaused(), written by the two handlers below.
     */
    public boolean isSupportOnlineCarHailing;

    public IsSupportOnlineCarHailingController(NaviView naviView) {
        super(naviView);
        // The early return ends construction when a patch handles it.
        if (PatchProxy.isSupport(new Object[]{naviView}, this, redirectTarget, false, "cda96e7b9c2fa1791a06fecaeab6d471", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviView}, this, redirectTarget, false, "cda96e7b9c2fa1791a06fecaeab6d471");
            return;
        }
    }

    @Override
    public final void onMethodCall(MethodCall o) {
        MethodCall methodCall = (MethodCall) o;
        if (PatchProxy.isSupport(new Object[]{methodCall}, this, redirectTarget, false, "9105143c5dd8f1cb75f3d2e0a8a90072", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodCall}, this, redirectTarget, false, "9105143c5dd8f1cb75f3d2e0a8a90072");
            return;
        }
        // The base class sees the call before the Navigator is consulted.
        super.onMethodCall(methodCall);
        FlutterLogger.debug("[IsSupportOnlineCarHailingController] call ");
        Navigator tNavigator = target.getNavigator();
        // Null Navigator: skip the read and keep the cached value.
        if (tNavigator != null) {
            FlutterLogger.debug("[IsSupportOnlineCarHailingController] tNavigator");
            this.isSupportOnlineCarHailing = tNavigator.isPaused();
        }
    }

    @Override
    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "c3895b5b88c9f765a78a7e8ca7679a91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "c3895b5b88c9f765a78a7e8ca7679a91");
            return;
        }
        // Delegates cleanup to the base class and leaves the cached flag alone.
        super.release();
    }

    /**
     * Same body and patch key as onMethodCall.
     */
    public final void handleCall(MethodCall methodCall) {
        if (PatchProxy.isSupport(new Object[]{methodCall}, this, redirectTarget, false, "9105143c5dd8f1cb75f3d2e0a8a90072", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodCall}, this, redirectTarget, false, "9105143c5dd8f1cb75f3d2e0a8a90072");
            return;
        }
        super.onMethodCall(methodCall);
        FlutterLogger.debug("[IsSupportOnlineCarHailingController] call ");
        Navigator tNavigator = target.getNavigator();
        if (tNavigator != null) {
            FlutterLogger.debug("[IsSupportOnlineCarHailingController] tNavigator");
            this.isSupportOnlineCarHailing = tNavigator.isPaused();
        }
    }

    /**
     * Returns the cache as a Boolean without calling isPaused() again.
     */
    @Override
    public final Object getState() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "42b1a20e5e0cf132167edcdd027935d6", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "42b1a20e5e0cf132167edcdd027935d6");
        }
        return Boolean.valueOf(this.isSupportOnlineCarHailing);
    }
}
