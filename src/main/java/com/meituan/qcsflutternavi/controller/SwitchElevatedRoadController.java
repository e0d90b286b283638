/*
 * Handles a Flutter method call by logging it and calling isGpsReady on the NaviView's navigator,
 * then discarding the result. Nothing happens when the view has no navigator. onMethodCall
 * forwards to switchElevatedRoad, and each method runs an installed patch in place of its own body
 * when the patch proxy reports one.
 */
package com.meituan.qcsflutternavi.controller;

import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.Navigator;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

/*
环快切换
*/

public final class SwitchElevatedRoadController extends MethodCallController {
    /**
     * Patch redirect checked by the constructor, release and switchElevatedRoad, each with its own
     * id.
     */
    public static ChangeQuickRedirect patchRedirect68;

    public SwitchElevatedRoadController(NaviView naviView) {
        super(naviView);
        if (PatchProxy.isSupport(new Object[]{naviView}, this, patchRedirect68, false, "d7204c9e25951775eb586456a8f78ce4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviView}, this, patchRedirect68, false, "d7204c9e25951775eb586456a8f78ce4");
        }
    }

    // Untyped entry point of the base controller; shares the patch id with switchElevatedRoad
    @Override
    public final void onMethodCall(MethodCall o) {
        switchElevatedRoad((MethodCall) o);
    }

    @Override
    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect68, false, "d14be6db40f2a494ff5bb2c462619666", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect68, false, "d14be6db40f2a494ff5bb2c462619666");
        } else {
            // Reached only when no patch handled release; the class holds no state of its own to
            // clear.
            super.release();
        }
    }

    public final void switchElevatedRoad(MethodCall methodCall) {
        if (PatchProxy.isSupport(new Object[]{methodCall}, this, patchRedirect68, false, "d79924002e08d4fd72c3dc14354d96f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodCall}, this, patchRedirect68, false, "d79924002e08d4fd72c3dc14354d96f3");
            return;
        }
        super.onMethodCall(methodCall);
        FlutterLogger.debug("[SwitchElevatedRoadController] call");
        Navigator navigator = target.getNavigator();
        if (navigator != null) {
            FlutterLogger.debug("[SwitchElevatedRoadController] tNavigator");
            // The returned boolean is not used, so the call has only whatever side effect the
            // navigator gives it.
            navigator.isGpsReady();
        }
    }

}
