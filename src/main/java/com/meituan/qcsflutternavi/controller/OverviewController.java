/*
 * Handles a channel method call by clearing the cache of the NaviView's settings object and
 * logging each step. Each overridden method first asks PatchProxy.isSupport whether to pass the
 * call to accessDispatch, and runs its own body only when that check returns false.
 */
package com.meituan.qcsflutternavi.controller;

import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.NaviViewSetting;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

public final class OverviewController extends MethodCallController {
    public static ChangeQuickRedirect quickRedirect;

    public OverviewController(NaviView naviView) {
        super(naviView);
        Object[] objArr = {naviView};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // The check runs after super, so the view reaches the base class on both paths, and
        // nothing else is set up here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "10634331c167c167f858087511213577",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "10634331c167c167f858087511213577");
        }
    }

    @Override // com.meituan.qcsflutternavi.controller.MethodCallController
    public final void onMethodCall(MethodCall methodCall) {
        Object[] objArr = {methodCall};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // Normal path when the check is false; otherwise control drops to the accessDispatch call
        // at the end.
        if (!(PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "d0c482ca9d79225ee1e18e98454a6820", 4611686018427387904L))) {
            super.onMethodCall(methodCall);
            FlutterLogger.debug("[OverviewController] call");
            // When the view returns no settings object, the call ends after logging without
            // touching anything and without signalling the caller.
            NaviViewSetting naviViewSetting = this.target.getNaviViewSetting();
            if (naviViewSetting != null) {
                FlutterLogger.debug("[OverviewController] tNaviViewSetting");
                naviViewSetting.clearCache();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                "d0c482ca9d79225ee1e18e98454a6820");
    }

    @Override // com.meituan.qcsflutternavi.controller.MethodCallController
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "34ccdb4bdf4c3d1c8f1b4d505c302fb3",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "34ccdb4bdf4c3d1c8f1b4d505c302fb3");
            return;
        }
        // The class has no fields of its own, so release only runs the base-class cleanup.
        super.release();
    }
}
