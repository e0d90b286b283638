/*
 * Tracks whether the NaviView's Navigator reports an active navigation, for a Flutter method call.
 * onMethodCall and the matching handleCall fetch the Navigator and store isNavigating(). getState
 * returns the stored value as a Boolean without consulting the Navigator. The value is false until
 * a handler runs while a Navigator exists, and later calls overwrite it.
 */
package com.meituan.qcsflutternavi.controller;

import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.Navigator;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

public final class IsNavigatingController extends MethodCallController {

    public static ChangeQuickRedirect redirectTarget;

    /**
     * Snapshot of Navigator.isNavigating() from the most recent handler call that found a
     * Navigator.
     */
    public boolean isNavigating;

    public IsNavigatingController(NaviView naviView) {
        super(naviView);
        // A patched constructor returns early here, after the base constructor has already
        // received the view.
        if (PatchProxy.isSupport(new Object[]{naviView}, this, redirectTarget, false, "573fca0eb49a21f2614436358bd074ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviView}, this, redirectTarget, false, "573fca0eb49a21f2614436358bd074ba");
            return;
        }
    }

    @Override
    public final void onMethodCall(MethodCall o) {
        MethodCall methodCall = (MethodCall) o;
        if (PatchProxy.isSupport(new Object[]{methodCall}, this, redirectTarget, false, "fd32ff87ef57289320445f0bb61bf443", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodCall}, this, redirectTarget, false, "fd32ff87ef57289320445f0bb61bf443");
            return;
        }
        super.onMethodCall(methodCall);
        FlutterLogger.debug("[IsNavigatingController] call ");
        // target is inherited from MethodCallController; a missing Navigator skips the update and
        // keeps the old snapshot.
        Navigator tNavigator = target.getNavigator();
        if (tNavigator != null) {
            FlutterLogger.debug("[IsNavigatingController] tNavigator");
            this.isNavigating = tNavigator.isNavigating();
        }
    }

    /**
     * Only base-class cleanup runs; the snapshot is not reset.
     */
    @Override
    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "07b6b5609c7281c143d8b4398654eb97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "07b6b5609c7281c143d8b4398654eb97");
            return;
        }
        super.release();
    }

    /**
     * Identical to onMethodCall, down to the patch identifier passed to PatchProxy.
     */
    public final void handleCall(MethodCall methodCall) {
        if (PatchProxy.isSupport(new Object[]{methodCall}, this, redirectTarget, false, "fd32ff87ef57289320445f0bb61bf443", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodCall}, this, redirectTarget, false, "fd32ff87ef57289320445f0bb61bf443");
            return;
        }
        super.onMethodCall(methodCall);
        FlutterLogger.debug("[IsNavigatingController] call ");
        Navigator tNavigator = target.getNavigator();
        if (tNavigator != null) {
            FlutterLogger.debug("[IsNavigatingController] tNavigator");
            this.isNavigating = tNavigator.isNavigating();
        }
    }

    /**
     * If no patch intercepts, the result is the snapshot boxed, e.g. Boolean.TRUE after a handler
     * saw navigation in progress.
     */
    @Override
    public final Object getState() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "cff39203caa2f3117ec30a9975e37d75", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "cff39203caa2f3117ec30a9975e37d75");
        }
        return Boolean.valueOf(this.isNavigating);
    }
}
