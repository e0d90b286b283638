/*
 * Handles a Flutter method call by refreshing the navigation view's settings. onMethodCall first
 * lets the inherited group logic forward the call to any child controllers, then fetches
 * NaviViewSetting from the wrapped NaviView and calls refresh on it. If the view returns no
 * settings object, nothing is refreshed. release only defers to the parent.
 */
package com.meituan.qcsflutternavi.controller;

import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.android.navi.base.NaviViewSetting;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

public final class CloseOnceCrossImageController extends MethodCallController {
    public static ChangeQuickRedirect patchRedirect;

    public CloseOnceCrossImageController(NaviView naviView) {
        super(naviView);
        Object[] objArr = {naviView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A constructor must call super first, so the patch check comes after it. The patch is
        // dispatched only when one is installed; otherwise the parent constructor has already done
        // all the setup.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6cf07c87dd5e40c0a10e188778316a99", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6cf07c87dd5e40c0a10e188778316a99");
    }

    @Override
    public final void onMethodCall(MethodCall methodCall) {
        Object[] objArr = {methodCall};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e50685dfe947706296581c475bd72c35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e50685dfe947706296581c475bd72c35");
            return;
        }
        // Child controllers added through addChild see the call before this controller refreshes
        // the settings.
        super.onMethodCall(methodCall);
        FlutterLogger.debug("[CloseOnceCrossImageViewController] call");
        NaviViewSetting naviViewSetting = target.getNaviViewSetting();
        if (naviViewSetting != null) {
            FlutterLogger.debug("[CloseOnceCrossImageViewController] tNaviViewSetting");
            naviViewSetting.refresh();
        }
    }

    @Override
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0292c2549d5e420e1d6e100f44e4d55b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0292c2549d5e420e1d6e100f44e4d55b");
            return;
        }
        super.release();
    }
}
