/*
 * Handles a channel method call by resetting the NaviView's settings object and logging each step.
 * Each overridden method first asks PatchProxy.isSupport whether to hand the call to
 * accessDispatch, and runs its own body only when that check returns false.
 */
package com.meituan.qcsflutternavi.controller;

import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.NaviViewSetting;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

public final class LockCarController extends MethodCallController {
    /**
     * Static redirect handle that every PatchProxy check in this class receives, together with the
     * method's arguments.
     */
    public static ChangeQuickRedirect quickRedirect;

    public LockCarController(NaviView naviView) {
        super(naviView);
        Object[] objArr = {naviView};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // No setup follows the super call, so the dispatched branch and the normal path both end
        // here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "350b5fab6741bc00854709f9c31de784", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "350b5fab6741bc00854709f9c31de784");
        }
    }

    @Override // com.meituan.qcsflutternavi.controller.MethodCallController
    public final void onMethodCall(MethodCall methodCall) {
        Object[] objArr = {methodCall};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // Normal path, taken only when the check is false; otherwise control falls to the
        // accessDispatch call at the end.
        if (!(PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "76ab9d322d33ebe5582866c829e6edf6",
                4611686018427387904L))) {
            super.onMethodCall(methodCall);
            FlutterLogger.debug("[LockCarController] call");
            // When the view has no settings object, the call ends after logging, changes nothing
            // and reports nothing back to the caller.
            NaviViewSetting naviViewSetting = this.target.getNaviViewSetting();
            if (naviViewSetting != null) {
                FlutterLogger.debug("[LockCarController] tNaviViewSetting");
                naviViewSetting.reset();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "76ab9d322d33ebe5582866c829e6edf6");
    }

    @Override // com.meituan.qcsflutternavi.controller.MethodCallController
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f1eafeb4ee3a234e248b509a88e10fa2",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "f1eafeb4ee3a234e248b509a88e10fa2");
            return;
        }
        // The class holds no state of its own, so release only runs the base-class cleanup.
        super.release();
    }
}
