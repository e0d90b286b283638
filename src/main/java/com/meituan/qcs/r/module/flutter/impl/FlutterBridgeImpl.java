/*
 * Forwards native requests into Flutter. A method call goes through the singleton
 * FlutterPageChannel, with an adapter that passes the Dart side's answer back to the caller's
 * MethodResult. An event is packed into a two-entry map and sent through the singleton
 * QcsrPageObserver. Each method and each callback first asks PatchProxy whether a redirect is
 * registered for it; if one is, the arguments go to accessDispatch and the method's own body is
 * skipped. Apart from the static redirect fields those checks read, no state is kept.
 */
package com.meituan.qcs.r.module.flutter.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.module.flutter.api.IFlutterBridge;
import com.meituan.qcs.dispatch.plugins.FlutterPageChannel;
import com.meituan.qcs.dispatch.plugins.QcsrPageObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class FlutterBridgeImpl implements IFlutterBridge {
    /**
     * Static redirect handle that every PatchProxy guard in this outer class reads; nothing shown
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void invokeMethodChannel(String methodName, @NonNull Object params, @NonNull final MethodResult result) {
        Object[] objArr = {methodName, params, result};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Guard: when PatchProxy reports a redirect for this call, the packed arguments are
        // dispatched there and the method returns before touching the channel.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3569b52585e713803146d285b4c4a686", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3569b52585e713803146d285b4c4a686");
            return;
        }
        // The anonymous Result adapts Flutter's MethodChannel.Result to the module's MethodResult.
        // The caller's result is captured as final so each outcome can be relayed later, whenever
        // the Dart side answers.
        FlutterPageChannel.getInstance().invokeMethod(methodName, params, new MethodChannel.Result() {
            // The anonymous class has its own static redirect handle, separate from the outer
            // class's, so its three callbacks are guarded independently of invokeMethodChannel.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // io.flutter.plugin.common.MethodChannel.Result
            public void success(@Nullable Object obj) {
                Object[] objArr2 = {obj};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "388a6d511a8d31b197a1ddf292af476b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "388a6d511a8d31b197a1ddf292af476b");
                } else {
                    // Passes the Dart return value through unchanged, null included.
                    result.success(obj);
                }
            }

            @Override // io.flutter.plugin.common.MethodChannel.Result
            public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                Object[] objArr2 = {errorCode, errorMessage, errorDetails};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "120745d0dad50bf44877cab4653b1149", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "120745d0dad50bf44877cab4653b1149");
                } else {
                    // Relays all three error parts as received, so the caller sees the same code,
                    // message and details that Dart reported.
                    result.error(errorCode, errorMessage, errorDetails);
                }

            }

            @Override // io.flutter.plugin.common.MethodChannel.Result
            public void notImplemented() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "5b42372d95aa191a17bf984e67338996", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "5b42372d95aa191a17bf984e67338996");
                } else {
                    // Reached when the Dart side has no handler for methodName.
                    result.notImplemented();
                }

            }
        });
    }

    @Override
    public void invokeMethodChannel(String methodName, @NonNull Object params) {

    }

    @Override
    public void invokeEventChannel(String name, @NonNull Map<String, Object> params) {
        Object[] objArr = {name, params};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4495b5a7aa098d599999571cd2f01f3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4495b5a7aa098d599999571cd2f01f3c");
            return;
        }
        // Builds the event payload: the name goes under "name" and the params map goes under
        // "object". For example, name "refresh" with params {id=1} becomes {name=refresh,
        // object={id=1}}.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("name", name);
        hashMap.put("object", params);

        // Sends the wrapped map, not the raw params, so listeners must read the two fixed keys.
        QcsrPageObserver.getInstance().sendEvent(hashMap);
    }
}
