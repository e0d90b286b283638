/*
 * Handles a Flutter method call by logging it and calling isRouteValid on the NaviView's
 * navigator, then dropping the answer. The call is skipped quietly when no navigator exists yet.
 * onMethodCall forwards to switchParallelRoad, and every method defers to an installed patch, if
 * the patch proxy reports one, before running its own body.
 */
package com.meituan.qcsflutternavi.controller;

import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.Navigator;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

/*
平行路选择
*/
public final class SwitchParallelRoadController extends MethodCallController {
    /**
     * Patch redirect consulted by the constructor, release and switchParallelRoad, each under a
     * separate id string.
     */
    public static ChangeQuickRedirect patchRedirect69;

    public SwitchParallelRoadController(NaviView naviView) {
        super(naviView);
        if (PatchProxy.isSupport(new Object[]{naviView}, this, patchRedirect69, false, "6d805bd2aab82c4a5bc6a929063dc9ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviView}, this, patchRedirect69, false, "6d805bd2aab82c4a5bc6a929063dc9ec");
        }
    }

    // Untyped entry point of the base controller; shares the patch id with switchParallelRoad
    @Override
    public final void onMethodCall(MethodCall o) {
        switchParallelRoad((MethodCall) o);
    }

    @Override
    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect69, false, "a3899a66f784635327bdab4e1516f3ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect69, false, "a3899a66f784635327bdab4e1516f3ab");
        } else {
            // Runs only when no patch took over release; this controller has no fields of its own
            // to reset.
            super.release();
        }
    }

    public final void switchParallelRoad(MethodCall methodCall) {
        if (PatchProxy.isSupport(new Object[]{methodCall}, this, patchRedirect69, false, "62682fb647dfaa5b33ac5cc6b2d2f5d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodCall}, this, patchRedirect69, false, "62682fb647dfaa5b33ac5cc6b2d2f5d2");
            return;
        }
        super.onMethodCall(methodCall);
        FlutterLogger.debug("[SwitchParallelRoadController] call");
        Navigator navigator = target.getNavigator();
        if (navigator != null) {
            FlutterLogger.debug("[SwitchParallelRoadController] tNavigator");
            // The result is discarded; nothing in this controller reads it.
            navigator.isRouteValid();
        }
    }

}
