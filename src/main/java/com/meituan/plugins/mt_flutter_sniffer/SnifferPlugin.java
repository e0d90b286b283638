/*
 * Bridges a Flutter method channel to GlobalSniffer reporting: registerWith binds a new handler to
 * the "mt_flutter_sniffer" channel, and onMethodCall maps each call name to a report.
 * initWithConfiguration is only acknowledged, reportException and reportSuccess forward their
 * string arguments, and any other name gets notImplemented. Every handled call answers Dart with
 * "success".
 */
package com.meituan.plugins.mt_flutter_sniffer;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public final class SnifferPlugin implements MethodChannel.MethodCallHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String SUCCESS = "success";

    /**
     * Plugin registration.
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        // If PatchProxy reports a replacement for this method, the replacement runs instead and
        // the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{registrar}, null, changeQuickRedirect, true, "4237288d11f999a5ffebb012e5539841", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{registrar}, null, changeQuickRedirect, true, "4237288d11f999a5ffebb012e5539841");
            return;
        }

        // The channel name must match the one used on the Dart side, or calls never arrive here.
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "mt_flutter_sniffer");
        channel.setMethodCallHandler(new SnifferPlugin());
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (PatchProxy.isSupport(new Object[]{call, result}, this, changeQuickRedirect, false, "144465883e5af237f63738ec7f25692f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{call, result}, this, changeQuickRedirect, false, "144465883e5af237f63738ec7f25692f");
            return;
        }

        // No configuration is read; the call just answers success so Dart-side setup can continue.
        if (call.method.equals("initWithConfiguration")) {
            result.success(SUCCESS);
            return;
        }

        if (call.method.equals("reportException")) {
            // Each argument is cast to String, so a non-string value from Dart throws
            // ClassCastException, while an absent key gives null.
            final String business = (String) call.argument("business");
            final String module = (String) call.argument("module");
            final String type = (String) call.argument("type");
            final String description = (String) call.argument("description");
            final String log = (String) call.argument("log");
            // The report variant follows which optional strings are present: description and log
            // give reportFailureWithLog, description alone gives reportFailureWithDescription, and
            // without a description any log is ignored and plain reportFailure is used.
            if (description != null) {
                if (log != null) {
                    GlobalSniffer.getInstance().reportFailureWithLog(business, module, type, description, log);
                } else {
                    GlobalSniffer.getInstance().reportFailureWithDescription(business, module, type, description);
                }
            } else {
                GlobalSniffer.getInstance().reportFailure(business, module, type);
            }
            result.success(SUCCESS);
        } else if (call.method.equals("reportSuccess")) {
            final String business = (String) call.argument("business");
            final String module = (String) call.argument("module");
            final String type = (String) call.argument("type");
            GlobalSniffer.getInstance().reportSuccess(business, module, type);
            result.success(SUCCESS);
        } else {
            result.notImplemented();
        }
    }
}
