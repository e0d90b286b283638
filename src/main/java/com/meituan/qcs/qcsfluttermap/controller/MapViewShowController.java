/*
 * Handles a Flutter call by calling onDispose on the lifecycle listener and ignores every argument
 * the call carries. When the patch proxy takes over onMethodCall, it returns before the listener
 * is touched. In the constructor the dispatch does not return early, but super(target) has already
 * stored the listener by then.
 */
package com.meituan.qcs.qcsfluttermap.controller;

import com.meituan.qcs.qcsfluttermap.FlutterLogger;
import com.meituan.qcs.qcsfluttermap.base.BaseController;
import com.meituan.qcs.qcsfluttermap.base.LifecycleListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;

public final class MapViewShowController extends BaseController<LifecycleListener, MethodCall> {
    public static ChangeQuickRedirect patchRedirect;

    public MapViewShowController(LifecycleListener target) {
        super(target);
        if (PatchProxy.isSupport(new Object[]{target}, this, patchRedirect, false, "fc4bb46dc2af4789cfe1b110ac6fc671", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{target}, this, patchRedirect, false, "fc4bb46dc2af4789cfe1b110ac6fc671");
        }
    }

    @Override
    public void onMethodCall(MethodCall call) {
        if (PatchProxy.isSupport(new Object[]{call}, this, patchRedirect, false, "566a9524ba2e769c75aedb3d8194a215", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{call}, this, patchRedirect, false, "566a9524ba2e769c75aedb3d8194a215");
            return;
        }
        FlutterLogger.debug("[MapViewShowController] call");
        // Runs on every call that reaches the body. Nothing here catches an exception from
        // onDispose, so it propagates to the caller, unlike the cast fallbacks in the destroy and
        // hide controllers.
        target.onDispose();
    }

}
