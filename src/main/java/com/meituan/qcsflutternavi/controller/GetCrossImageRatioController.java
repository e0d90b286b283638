/*
 * Answers a Flutter query for the aspect ratio of the enlarged intersection image. onMethodCall
 * runs the inherited child forwarding, then reads the ratio from the wrapped NaviView into
 * enlargedAspectRatio, and getState later returns that value boxed as a Float. The calls must come
 * in that order: getState before any call returns 0.0, the field default, and a call whose read
 * throws leaves the previous value in place.
 */
package com.meituan.qcsflutternavi.controller;

import com.meituan.qcs.android.navi.NaviView;
import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

public final class GetCrossImageRatioController extends MethodCallController {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Last ratio read, written by onMethodCall and read by getState.
     */
    public float enlargedAspectRatio;

    public GetCrossImageRatioController(NaviView naviView) {
        super(naviView);
        Object[] objArr = {naviView};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "84ddf3b2bc1d87b512512cbd8c6e1670", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "84ddf3b2bc1d87b512512cbd8c6e1670");
    }

    @Override
    public final void onMethodCall(MethodCall methodCall) {
        Object[] objArr = {methodCall};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8b40022d3af4ee2f4fce99ba1a9ac79b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8b40022d3af4ee2f4fce99ba1a9ac79b");
            return;
        }
        super.onMethodCall(methodCall);
        FlutterLogger.debug("[GetCrossImageViewRatioController] call ");
        // Any exception from the view is printed and swallowed, so the caller still gets a state,
        // namely the last value read successfully.
        try {
            this.enlargedAspectRatio = target.getEnlargedIntersectionAspectRatio();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fa1a3c307f5ef7211afca498191045a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fa1a3c307f5ef7211afca498191045a9");
            return;
        }
        super.release();
    }

    @Override
    public final Object getState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "52cdd48dc713910144ee3dc3cb00241c", 4611686018427387904L)) {
            // Unlike the void methods, here the patch's result is returned as the state.
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "52cdd48dc713910144ee3dc3cb00241c");
        }
        // Boxed so the float fits the Object return type that getState shares with the other
        // controllers.
        return Float.valueOf(this.enlargedAspectRatio);
    }
}
