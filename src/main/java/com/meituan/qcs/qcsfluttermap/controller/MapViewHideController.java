/*
 * Passes a Flutter call on to the lifecycle listener as a visibility change. The "isDestroyFully"
 * argument goes to onVisibilityChanged when it is a Boolean, and false is passed when the argument
 * is missing or of another type. When the patch proxy takes over onMethodCall, the listener is not
 * called here.
 */
package com.meituan.qcs.qcsfluttermap.controller;

import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.qcs.qcsfluttermap.base.BaseController;
import com.meituan.qcs.qcsfluttermap.base.LifecycleListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

public final class MapViewHideController extends BaseController<LifecycleListener, MethodCall> {
    public static ChangeQuickRedirect patchRedirect;

    public MapViewHideController(LifecycleListener target) {
        super(target);
        if (PatchProxy.isSupport(new Object[]{target}, this, patchRedirect, false, "99a713028cd60075fd6a98caa4445472", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{target}, this, patchRedirect, false, "99a713028cd60075fd6a98caa4445472");
        }
    }

    @Override
    public void onMethodCall(MethodCall call) {
        if (PatchProxy.isSupport(new Object[]{call}, this, patchRedirect, false, "936f2480d7fbfb4742e2fac42f000015", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{call}, this, patchRedirect, false, "936f2480d7fbfb4742e2fac42f000015");
            return;
        }
        // The same "isDestroyFully" key as in the destroy controller is read here, and its value
        // becomes the visibility argument; no separate visibility key is consulted.
        final Object tObj = call.argument("isDestroyFully");
        FlutterLogger.debug("[MapViewHideController] call -> tObj: " + tObj);
        if (tObj == null) {
            target.onVisibilityChanged(false);
            return;
        }
        try {
            // A non-Boolean value fails the cast and falls back to false. An exception from
            // onVisibilityChanged also reaches the catch and triggers a second call, with false.
            target.onVisibilityChanged((Boolean) tObj);
        } catch (Exception e) {
            e.printStackTrace();
            target.onVisibilityChanged(false);
        }
    }

}
