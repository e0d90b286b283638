/*
 * Handles an animate-camera call from Flutter. The "cameraUpdate" argument is parsed by
 * MapArgumentParser into a MapObject, and when the parser yields one it is passed to the map's
 * animateCamera. A redirect on animateRedirect can take over either the constructor or
 * onMethodCall.
 */
package com.meituan.qcs.qcsfluttermap.controller;

import com.meituan.qcs.android.map.interfaces.MapObject;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.qcsfluttermap.MapArgumentParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

public final class AnimateCameraController extends MapMethodController {

    public static ChangeQuickRedirect animateRedirect;

    public AnimateCameraController(QcsMap target) {
        super(target);
        // The redirect check runs after super(target), so the map has already been handed to the
        // base class even when the redirect takes the constructor.
        if (PatchProxy.isSupport(new Object[]{target}, this, animateRedirect, false, "357e499725938b95c3fe77151b5ca30c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{target}, this, animateRedirect, false, "357e499725938b95c3fe77151b5ca30c");
        }
    }

    @Override
    public final void onMethodCall(MethodCall methodCall) {
        if (PatchProxy.isSupport(new Object[]{methodCall}, this, animateRedirect, false, "ab8929dcbddd33fd7e3e8724b85a9bba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{methodCall}, this, animateRedirect, false, "ab8929dcbddd33fd7e3e8724b85a9bba");
            return;
        }
        // When the parser returns null the call does nothing, and no error or result goes back to
        // the caller.
        MapObject cameraUpdate = MapArgumentParser.parseCameraUpdate(methodCall.argument("cameraUpdate"));
        if (cameraUpdate != null) {
            target.animateCamera(cameraUpdate);
        }
    }
}
