/*
 * Caches whether the NaviView's base map is in night mode for a Flutter caller. onMethodCall, or
 * handleCall which performs the same steps, copies NaviViewSetting.isNightMode() into isNaviNight,
 * and getState returns that cached value boxed as a Boolean. getState does not read the view
 * itself, so it reports false until a handler has run with a non-null setting. Every method is
 * preceded by a PatchProxy check that can divert it to a patch held in redirectTarget.
 */
package com.meituan.qcsflutternavi.controller;

import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.NaviViewSetting;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

public final class IsNaviNightController extends MethodCallController {

    /**
     * Patch hook consulted by each PatchProxy.isSupport call below.
     */
    public static ChangeQuickRedirect redirectTarget;

    /**
     * 底图是否是黑夜模式
     */
    public boolean isNaviNight;

    public IsNaviNightController(NaviView naviView) {
        super(naviView);
        // A matching patch replaces the constructor body; super(naviView) has already run by then.
        if (PatchProxy.isSupport(new Object[]{naviView}, this, redirectTarget, false, "74b9c575d4904dfdf9a4acfba1737efd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{naviView}, this, redirectTarget, false, "74b9c575d4904dfdf9a4acfba1737efd");
            return;
        }
    }

    @Override
    public final void onMethodCall(MethodCall o) {
        MethodCall methodCall = (MethodCall) o;
        if (PatchProxy.isSupport(new Object[]{methodCall}, this, redirectTarget, false, "4584ec4c46d088fbb0c927cfdbe3a051", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodCall}, this, redirectTarget, false, "4584ec4c46d088fbb0c927cfdbe3a051");
            return;
        }
        // The base-class handler runs first, before the setting is read.
        super.onMethodCall(methodCall);
        FlutterLogger.debug("[IsNaviNightController] call ");
        NaviViewSetting tNaviViewSetting = target.getNaviViewSetting();
        // If the view has no setting, the previous isNaviNight value stays.
        if (tNaviViewSetting != null) {
            FlutterLogger.debug("[IsNaviNightController] tNaviViewSetting");
            this.isNaviNight = tNaviViewSetting.isNightMode();
        }
    }

    @Override
    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "cf49daf66a9daae0d2d341db03985884", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "cf49daf66a9daae0d2d341db03985884");
            return;
        }
        super.release();
    }

    /**
     * Duplicate of onMethodCall that shares its patch identifier string.
     */
    public final void handleCall(MethodCall methodCall) {
        if (PatchProxy.isSupport(new Object[]{methodCall}, this, redirectTarget, false, "4584ec4c46d088fbb0c927cfdbe3a051", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodCall}, this, redirectTarget, false, "4584ec4c46d088fbb0c927cfdbe3a051");
            return;
        }
        super.onMethodCall(methodCall);
        FlutterLogger.debug("[IsNaviNightController] call ");
        NaviViewSetting tNaviViewSetting = target.getNaviViewSetting();
        if (tNaviViewSetting != null) {
            FlutterLogger.debug("[IsNaviNightController] tNaviViewSetting");
            this.isNaviNight = tNaviViewSetting.isNightMode();
        }
    }

    /**
     * Reads only the cached field, so its answer is as fresh as the last handler call.
     */
    @Override
    public final Object getState() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "534e64e9512e40354c19153523c6f9db", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "534e64e9512e40354c19153523c6f9db");
        }
        return Boolean.valueOf(this.isNaviNight);
    }
}
