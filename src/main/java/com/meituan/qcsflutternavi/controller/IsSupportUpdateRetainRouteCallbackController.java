/*
 * Answers a Flutter method call by sampling the NaviView Navigator's isOffRoute() into
 * isSupportUpdateRetainRouteCallback, with handleCall repeating onMethodCall exactly. getState
 * hands that sample back as a Boolean. The sample is refreshed by the handlers, not by getState,
 * so getState reflects the Navigator as of the last handled call, or false if none found a
 * Navigator. Every method begins with a PatchProxy check that can hand execution to a patch
 * attached to redirectTarget.
 */
package com.meituan.qcsflutternavi.controller;

import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.Navigator;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

public final class IsSupportUpdateRetainRouteCallbackController extends MethodCallController {

    public static ChangeQuickRedirect redirectTarget;

    /**
     * Result of the last isOffRoute() read; defaults to false.
     */
    public boolean isSupportUpdateRetainRouteCallback;

    public IsSupportUpdateRetainRouteCallbackController(NaviView naviView) {
        super(naviView);
        // Patched construction ends at the return.
        if (PatchProxy.isSupport(new Object[]{naviView}, this, redirectTarget, false, "2e736b94fe5682f291f86d2cfa72af9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviView}, this, redirectTarget, false, "2e736b94fe5682f291f86d2cfa72af9f");
            return;
        }
    }

    @Override
    public final void onMethodCall(MethodCall o) {
        MethodCall methodCall = (MethodCall) o;
        if (PatchProxy.isSupport(new Object[]{methodCall}, this, redirectTarget, false, "93671a966219961a98faf5299ce1768d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodCall}, this, redirectTarget, false, "93671a966219961a98faf5299ce1768d");
            return;
        }
        super.onMethodCall(methodCall);
        FlutterLogger.debug("[IsSupportUpdateRetainRouteCallbackController] call ");
        // The read happens after base handling, against whichever Navigator the view holds now.
        Navigator tNavigator = target.getNavigator();
        // No Navigator means no new sample; the prior value remains.
        if (tNavigator != null) {
            FlutterLogger.debug("[IsSupportUpdateRetainRouteCallbackController] tNavigator");
            this.isSupportUpdateRetainRouteCallback = tNavigator.isOffRoute();
        }
    }

    /**
     * Base cleanup only; the sample persists.
     */
    @Override
    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "e86df75dd4bcc3fad06363d9d7acad5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "e86df75dd4bcc3fad06363d9d7acad5c");
            return;
        }
        super.release();
    }

    /**
     * Mirrors onMethodCall, sharing its patch identifier.
     */
    public final void handleCall(MethodCall methodCall) {
        if (PatchProxy.isSupport(new Object[]{methodCall}, this, redirectTarget, false, "93671a966219961a98faf5299ce1768d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodCall}, this, redirectTarget, false, "93671a966219961a98faf5299ce1768d");
            return;
        }
        super.onMethodCall(methodCall);
        FlutterLogger.debug("[IsSupportUpdateRetainRouteCallbackController] call ");
        Navigator tNavigator = target.getNavigator();
        if (tNavigator != null) {
            FlutterLogger.debug("[IsSupportUpdateRetainRouteCallbackController] tNavigator");
            this.isSupportUpdateRetainRouteCallback = tNavigator.isOffRoute();
        }
    }

    /**
     * Boxes the current sample, so callers receive Boolean.TRUE or Boolean.FALSE unless a patch
     * returns something else.
     */
    @Override
    public final Object getState() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "2da92cf4a9be686d974c71c0c8e7b843", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "2da92cf4a9be686d974c71c0c8e7b843");
        }
        return Boolean.valueOf(this.isSupportUpdateRetainRouteCallback);
    }
}
