/*
 * Reads one flag from the wrapped NaviView's NaviViewSetting, its isNightMode() value, into
 * isCarLocked when a Flutter method call arrives through onMethodCall or the identical handleCall.
 * getState hands that value back as a Boolean. A handler must run before getState sees a current
 * value; until then it reports false. Each method first lets a patch registered on redirectTarget
 * replace its body.
 */
package com.meituan.qcsflutternavi.controller;

import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.NaviViewSetting;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

public final class IsCarLockedController extends MethodCallController {

    public static ChangeQuickRedirect redirectTarget;

    /**
     * Starts false and keeps its last value whenever the setting is null.
     */
    public boolean isCarLocked;

    public IsCarLockedController(NaviView naviView) {
        super(naviView);
        // When PatchProxy finds a patch for this constructor, the patch runs instead and the
        // return skips the rest of the body.
        if (PatchProxy.isSupport(new Object[]{naviView}, this, redirectTarget, false, "f24c0c54467fd79fd9a95285fccc937d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviView}, this, redirectTarget, false, "f24c0c54467fd79fd9a95285fccc937d");
            return;
        }
    }

    @Override
    public final void onMethodCall(MethodCall o) {
        MethodCall methodCall = (MethodCall) o;
        if (PatchProxy.isSupport(new Object[]{methodCall}, this, redirectTarget, false, "9ba5d3243b4ede16c2412374cb92b82b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodCall}, this, redirectTarget, false, "9ba5d3243b4ede16c2412374cb92b82b");
            return;
        }
        super.onMethodCall(methodCall);
        FlutterLogger.debug("[IsCarLockedController] call ");
        NaviViewSetting tNaviViewSetting = target.getNaviViewSetting();
        // A null setting leaves isCarLocked unchanged rather than resetting it.
        if (tNaviViewSetting != null) {
            FlutterLogger.debug("[IsCarLockedController] tNaviViewSetting");
            this.isCarLocked = tNaviViewSetting.isNightMode();
        }
    }

    /**
     * Clears nothing here; the stored flag survives release.
     */
    @Override
    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "b87dd812ecafb4a20c1fd357f18fc364", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "b87dd812ecafb4a20c1fd357f18fc364");
            return;
        }
        super.release();
    }

    /**
     * Repeats onMethodCall step for step under the same patch identifier, so either entry point
     * updates the field the same way.
     */
    public final void handleCall(MethodCall methodCall) {
        if (PatchProxy.isSupport(new Object[]{methodCall}, this, redirectTarget, false, "9ba5d3243b4ede16c2412374cb92b82b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodCall}, this, redirectTarget, false, "9ba5d3243b4ede16c2412374cb92b82b");
            return;
        }
        super.onMethodCall(methodCall);
        FlutterLogger.debug("[IsCarLockedController] call ");
        NaviViewSetting tNaviViewSetting = target.getNaviViewSetting();
        if (tNaviViewSetting != null) {
            FlutterLogger.debug("[IsCarLockedController] tNaviViewSetting");
            this.isCarLocked = tNaviViewSetting.isNightMode();
        }
    }

    /**
     * Returns the cached flag; the view is not queried here.
     */
    @Override
    public final Object getState() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "0dba5b8397ab377b97dee36685982adc", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "0dba5b8397ab377b97dee36685982adc");
        }
        return Boolean.valueOf(this.isCarLocked);
    }
}
