/*
 * Copies the NaviView Navigator's isMuted() state into isSupportPickAndSend each time a Flutter
 * method call is handled, then exposes it through getState as a Boolean. handleCall duplicates
 * onMethodCall, patch identifier included. Because getState just returns the field, its answer
 * depends on a prior handler call that found a Navigator; before that it is false.
 */
package com.meituan.qcsflutternavi.controller;

import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.Navigator;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

public final class IsSupportPickAndSendController extends MethodCallController {

    public static ChangeQuickRedirect redirectTarget;

    /**
     * Last isMuted() reading; unchanged by calls made while the Navigator is null.
     */
    public boolean isSupportPickAndSend;

    public IsSupportPickAndSendController(NaviView naviView) {
        super(naviView);
        // Lets a patch replace the constructor; the base constructor has already received the
        // view.
        if (PatchProxy.isSupport(new Object[]{naviView}, this, redirectTarget, false, "eee010f83bf8ec5c9c8dacad20514cca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviView}, this, redirectTarget, false, "eee010f83bf8ec5c9c8dacad20514cca");
            return;
        }
    }

    @Override
    public final void onMethodCall(MethodCall o) {
        MethodCall methodCall = (MethodCall) o;
        if (PatchProxy.isSupport(new Object[]{methodCall}, this, redirectTarget, false, "a302aea778dbd57fa0775afcc25c06a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodCall}, this, redirectTarget, false, "a302aea778dbd57fa0775afcc25c06a7");
            return;
        }
        super.onMethodCall(methodCall);
        FlutterLogger.debug("[IsSupportPickAndSendController] call ");
        // The Navigator is fetched fresh on every call rather than kept.
        Navigator tNavigator = target.getNavigator();
        // The null check keeps the earlier reading instead of dereferencing null.
        if (tNavigator != null) {
            FlutterLogger.debug("[IsSupportPickAndSendController] tNavigator");
            this.isSupportPickAndSend = tNavigator.isMuted();
        }
    }

    /**
     * Base-class release only; isSupportPickAndSend is not cleared.
     */
    @Override
    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "a4b81474eb847cbe5910c2030a03b4a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "a4b81474eb847cbe5910c2030a03b4a8");
            return;
        }
        super.release();
    }

    /**
     * Second entry point with the same steps as onMethodCall.
     */
    public final void handleCall(MethodCall methodCall) {
        if (PatchProxy.isSupport(new Object[]{methodCall}, this, redirectTarget, false, "a302aea778dbd57fa0775afcc25c06a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodCall}, this, redirectTarget, false, "a302aea778dbd57fa0775afcc25c06a7");
            return;
        }
        super.onMethodCall(methodCall);
        FlutterLogger.debug("[IsSupportPickAndSendController] call ");
        Navigator tNavigator = target.getNavigator();
        if (tNavigator != null) {
            FlutterLogger.debug("[IsSupportPickAndSendController] tNavigator");
            this.isSupportPickAndSend = tNavigator.isMuted();
        }
    }

    /**
     * Example: after a handler read isMuted() as true, this returns Boolean.TRUE until a later
     * handler call changes it.
     */
    @Override
    public final Object getState() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "d5fb55d8daf62198bba1701ce173df9d", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "d5fb55d8daf62198bba1701ce173df9d");
        }
        return Boolean.valueOf(this.isSupportPickAndSend);
    }
}
