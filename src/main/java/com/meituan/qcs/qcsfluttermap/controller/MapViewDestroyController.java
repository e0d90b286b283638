/*
 * Passes a Flutter call on to the lifecycle listener as a flag change. The "isDestroyFully"
 * argument goes to onFlagChanged when it is a Boolean, and false is passed when the argument is
 * missing or of another type. When the patch proxy takes over onMethodCall, the listener is not
 * called here at all.
 */
package com.meituan.qcs.qcsfluttermap.controller;

import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.qcs.qcsfluttermap.base.BaseController;
import com.meituan.qcs.qcsfluttermap.base.LifecycleListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

public final class MapViewDestroyController extends BaseController<LifecycleListener, MethodCall> {
    public static ChangeQuickRedirect patchRedirect;

    public MapViewDestroyController(LifecycleListener target) {
        super(target);
        if (PatchProxy.isSupport(new Object[]{target}, this, patchRedirect, false, "ecd0fa41b9ba8be1f8a1f603683a31af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{target}, this, patchRedirect, false, "ecd0fa41b9ba8be1f8a1f603683a31af");
        }
    }

    @Override
    public void onMethodCall(MethodCall call) {
        if (PatchProxy.isSupport(new Object[]{call}, this, patchRedirect, false, "01771ad9c6012ad2da7b3fbd90e437ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{call}, this, patchRedirect, false, "01771ad9c6012ad2da7b3fbd90e437ad");
            return;
        }
        // For example, {"isDestroyFully": true} leads to onFlagChanged(true), while a call without
        // that key leads to onFlagChanged(false).
        final Object tObj = call.argument("isDestroyFully");
        FlutterLogger.debug("[MapViewDestroyController] call -> tObj: " + tObj);
        if (tObj == null) {
            target.onFlagChanged(false);
            return;
        }
        try {
            // A value such as the string "true" fails the cast, so the catch falls back to false.
            // An exception thrown inside onFlagChanged also lands in the catch and causes a second
            // call, with false.
            target.onFlagChanged((Boolean) tObj);
        } catch (Exception e) {
            e.printStackTrace();
            target.onFlagChanged(false);
        }
    }
}
