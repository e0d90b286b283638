/*
 * Handles a move-camera call from Flutter. The "cameraUpdate" argument is parsed into a MapObject
 * and, when the parser yields one, applied with target.moveCamera. AnimateCameraController uses
 * animateCamera for the same argument.
 */
package com.meituan.qcs.qcsfluttermap.controller;

import com.meituan.qcs.android.map.interfaces.MapObject;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.qcsfluttermap.MapArgumentParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

public final class MoveCameraController extends MapMethodController {

    public static ChangeQuickRedirect moveRedirect;

    public MoveCameraController(QcsMap target) {
        super(target);
        if (PatchProxy.isSupport(new Object[]{target}, this, moveRedirect, false, "57064447d7fafb3829db51f772b8b2d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{target}, this, moveRedirect, false, "57064447d7fafb3829db51f772b8b2d2");
        }
    }

    @Override
    public final void onMethodCall(MethodCall methodCall) {
        if (PatchProxy.isSupport(new Object[]{methodCall}, this, moveRedirect, false, "4bde5663601ec7931ff43e8a72d11cb8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodCall}, this, moveRedirect, false, "4bde5663601ec7931ff43e8a72d11cb8");
            return;
        }
        // If the parser returns null the call is ignored. This controller stores no result, so
        // nothing is reported back.
        MapObject cameraUpdate = MapArgumentParser.parseCameraUpdate(methodCall.argument("cameraUpdate"));
        if (cameraUpdate != null) {
            target.moveCamera(cameraUpdate);
        }
    }
}
