/*
 * Bridges the Flutter method channel "dart_exception_monitor" to native crash reporting.
 * registerWith binds a new handler to the v1 registrar's messenger, and onMethodCall dispatches on
 * the method name. Each method first asks PatchProxy, using the static changeQuickRedirect,
 * whether to delegate the call and return early.
 */
package com.sankuai.dart_exception_monitor;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.Map;

public final class DartExceptionMonitorPlugin implements MethodChannel.MethodCallHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 业务id
     */
    private static final String BUSINESS = "fmp";

    /**
     * 兼容低版本v1embedding
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {

        Object[] objArr = {registrar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ab469c70f836e0e81c4afa84b5a061c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ab469c70f836e0e81c4afa84b5a061c4");
            return;
        }
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "dart_exception_monitor");
        channel.setMethodCallHandler(new DartExceptionMonitorPlugin());
    }

    @Override
    public final void onMethodCall(final MethodCall call, MethodChannel.Result result) {

        Object[] objArr = {call, result};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b166d46af1cae006c88c70eed1e51bca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b166d46af1cae006c88c70eed1e51bca");
            return;
        }
        // Replies with "Android " plus the OS release string, for example "Android 13".
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + Build.VERSION.RELEASE);
            return;
        }
        if (call.method.equals("reportDartCrash")) {
            // Starts as an empty map, but a missing "extra" key makes argument return null, so
            // report can receive null.
            Map extra = new HashMap();
            String crashInfo = call.argument("crashInfo");
            try {
                // A value that is not a Map throws ClassCastException, which is swallowed, so
                // extra stays the empty map.
                extra = (Map) call.argument("extra");
            } catch (Exception e) {
            }

            DartExceptionMonitor.getInstance().report(crashInfo, extra);
            // Completes the Dart-side future after the report call returns, even though no value
            // is sent back.
            result.success(null);
            return;
        }
        // Any other method name is answered as not implemented.
        result.notImplemented();
    }
}
